/*
 * Holds one button whose press asks next for the value after the current one and hands it to
 * change, which keeps it only if the config allows it. The label always reads "name: value".
 */
package selbevik.witherstormmod.client.gui.widget.config.entry;

import java.util.function.UnaryOperator;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.client.gui.widget.config.ConfigListItem;
import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;

/**
 * A button labelled with the value's name and value; each press moves to the next value.
 */
abstract class ButtonConfigEntry extends ConfigListItem
{
	private final Button button;
	
	protected ButtonConfigEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<?> value, UnaryOperator<Object> next)
	{
		super(list, value);
		this.button = Button.m_253074_(this.label(), button -> {
			this.change(next.apply(this.getCurrent()));
			// The relabel runs even when change rejected the value, so the label then just shows
			// the unchanged current value again. The set and reset methods also rely on refresh.
			this.refresh();
		}).m_253136_();
	}
	
	private Component label()
	{
		return Component.m_237113_(this.getName() + ": " + this.getCurrent());
	}
	
	@Override
	public AbstractWidget getWidget()
	{
		return this.button;
	}
	
	@Override
	protected void refresh()
	{
		this.button.m_93666_(this.label());
	}
}

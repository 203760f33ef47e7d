package selbevik.witherstormmod.client.gui.widget.config.entry;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.client.gui.widget.config.ConfigListItem;
import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;

/**
 * A button that switches the value between true and false.
 */
public class BooleanConfigEntry extends ConfigListItem
{
	private final Button button;
	
	public BooleanConfigEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<Boolean> value)
	{
		super(list, value);
		this.button = Button.m_253074_(Component.m_237113_(this.getName() + ": " + this.getCurrent()), button -> {
			this.change(!(Boolean)this.getCurrent());
			this.refresh();
		}).m_253136_();
	}
	
	@Override
	public AbstractWidget getWidget()
	{
		return this.button;
	}
	
	@Override
	protected void refresh()
	{
		this.button.m_93666_(Component.m_237113_(this.getName() + ": " + this.getCurrent()));
	}
}

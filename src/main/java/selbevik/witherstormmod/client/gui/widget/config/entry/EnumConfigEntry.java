package selbevik.witherstormmod.client.gui.widget.config.entry;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.client.gui.widget.config.ConfigListItem;
import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;

/**
 * A button that cycles the value through the enum's constants.
 */
public class EnumConfigEntry<T extends Enum<T>> extends ConfigListItem
{
	private final Button button;
	
	public EnumConfigEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<T> value)
	{
		super(list, value);
		this.button = Button.m_253074_(Component.m_237113_(this.getName() + ": " + this.getCurrent()), button -> {
			Enum<?> current = (Enum<?>)this.getCurrent();
			Enum<?>[] constants = current.getDeclaringClass().getEnumConstants();
			this.change(constants[(current.ordinal() + 1) % constants.length]);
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

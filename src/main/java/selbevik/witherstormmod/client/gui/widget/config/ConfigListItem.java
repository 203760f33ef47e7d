package selbevik.witherstormmod.client.gui.widget.config;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.common.config.ConfigHolder;
import selbevik.witherstormmod.common.config.preset.ConfigPreset;

/**
 * One config value in the list: the value being edited, beside the value it had when the screen
 * opened. Nothing reaches the config until save.
 */
public abstract class ConfigListItem extends ContainerObjectSelectionList.Entry<ConfigListItem>
{
	private final ConfigOptionList list;
	private final ForgeConfigSpec.ConfigValue<Object> value;
	private Object saved;
	private Object current;
	
	@SuppressWarnings("unchecked")
	protected ConfigListItem(ConfigOptionList list, ForgeConfigSpec.ConfigValue<?> value)
	{
		this.list = list;
		this.value = (ForgeConfigSpec.ConfigValue<Object>)value;
		this.saved = value.get();
		this.current = this.saved;
	}
	
	public abstract AbstractWidget getWidget();
	
	/**
	 * Shows the current value on the widget.
	 */
	protected abstract void refresh();
	
	@Override
	public List<? extends AbstractWidget> m_6702_()
	{
		return List.of(this.getWidget());
	}
	
	public ForgeConfigSpec.ConfigValue<?> getConfigValue()
	{
		return this.value;
	}
	
	public String getName()
	{
		return ConfigHolder.getName(this.value);
	}
	
	public Object getCurrent()
	{
		return this.current;
	}
	
	/**
	 * An edit made on the widget; the value is taken only if the config allows it.
	 */
	protected void change(Object value)
	{
		if (ConfigHolder.isValid(this.value, value))
		{
			this.current = value;
			this.list.valueChanged();
		}
	}
	
	public void set(Object value)
	{
		this.current = value;
		this.refresh();
	}
	
	public boolean isReset()
	{
		return Objects.equals(this.current, this.saved);
	}
	
	public void reset()
	{
		this.set(this.saved);
	}
	
	public void save()
	{
		if (!Objects.equals(this.current, this.value.get()))
			this.value.set(this.current);
		this.saved = this.current;
	}
	
	/**
	 * The value's description, its default, and its value in the given preset.
	 */
	public Tooltip getTooltip(ConfigPreset preset)
	{
		MutableComponent text = Component.m_237113_(ConfigHolder.getDescription(this.value));
		text.m_130946_("\n" + Component.m_237110_("gui.witherstormmod.config.default", this.value.getDefault()).getString());
		if (preset.values().containsKey(this.value))
			text.m_130946_("\n" + preset.getTranslationName().getString() + ": " + preset.values().get(this.value));
		return Tooltip.m_257550_(text);
	}
}

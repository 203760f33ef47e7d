package selbevik.witherstormmod.common.config.preset;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.common.config.ConfigHolder;

/**
 * A named set of values for the entries of one config.
 */
public record ConfigPreset(String name, Map<ForgeConfigSpec.ConfigValue<?>, Object> values)
{
	public static ConfigPreset createDefault(ConfigHolder config)
	{
		Map<ForgeConfigSpec.ConfigValue<?>, Object> values = new LinkedHashMap<>();
		for (ForgeConfigSpec.ConfigValue<?> value : config.getValues())
			values.put(value, value.getDefault());
		return new ConfigPreset("default", values);
	}
	
	/**
	 * The values as they are, when no preset matches them.
	 */
	public static ConfigPreset custom(Map<ForgeConfigSpec.ConfigValue<?>, Object> values)
	{
		return new ConfigPreset("custom", values);
	}
	
	public MutableComponent getTranslationName()
	{
		return Component.m_237115_("gui.witherstormmod.preset." + this.name);
	}
	
	/**
	 * With details, each value of the preset; without, a hint to hold Shift for them.
	 */
	public Component getTooltip(boolean details)
	{
		if (!details)
			return Component.m_237115_("gui.witherstormmod.preset.tooltip");
		MutableComponent tooltip = this.getTranslationName().m_130946_(":");
		this.values.forEach((value, preset) -> tooltip.m_130946_("\n" + ConfigHolder.getName(value) + " = " + preset));
		return tooltip;
	}
}

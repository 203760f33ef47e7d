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
	
	public MutableComponent getTranslationName()
	{
		return Component.m_237115_("gui.witherstormmod.preset." + this.name);
	}
}

/*
 * Subclasses build their config values through add, which records each value in this holder's
 * ordered list and in one static map shared by all holders. The static getters look a value up in
 * that map to give its name, description, check, reload type and value class. getPresets offers
 * only the default preset.
 */
package selbevik.witherstormmod.common.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import selbevik.witherstormmod.common.config.preset.ConfigPreset;

/**
 * The values of one config type, each kept with its WrappedConfigValue, which gives its name,
 * reload type, value class and the spec's check.
 */
public abstract class ConfigHolder
{
	/**
	 * The map is keyed by the spec's own value object, and the static lookups expect a value that
	 * went through add.
	 */
	private static final Map<ForgeConfigSpec.ConfigValue<?>, WrappedConfigValue<?>> WRAPPED = new HashMap<>();
	private final ModConfig.Type type;
	private final List<ForgeConfigSpec.ConfigValue<?>> values = new ArrayList<>();
	
	protected ConfigHolder(ModConfig.Type type)
	{
		this.type = type;
	}
	
	/**
	 * Returning the inner ConfigValue lets a subclass register a value and assign its typed field
	 * in one expression.
	 */
	protected <T> ForgeConfigSpec.ConfigValue<T> add(WrappedConfigValue<T> value)
	{
		WRAPPED.put(value.value(), value);
		// The list keeps the order of add, and the default preset and the config list both follow
		// that order.
		this.values.add(value.value());
		return value.value();
	}
	
	public List<ForgeConfigSpec.ConfigValue<?>> getValues()
	{
		return this.values;
	}
	
	public ModConfig.Type getType()
	{
		return this.type;
	}
	
	public List<ConfigPreset> getPresets()
	{
		// This returns a new default preset built from the values' current defaults on each call.
		return List.of(ConfigPreset.createDefault(this));
	}
	
	/**
	 * No value of this version is kept out of the config screen.
	 */
	public boolean shouldHideFromGui(ForgeConfigSpec.ConfigValue<?> value)
	{
		return false;
	}
	
	public static String getName(ForgeConfigSpec.ConfigValue<?> value)
	{
		return WRAPPED.get(value).definition();
	}
	
	public static String getDescription(ForgeConfigSpec.ConfigValue<?> value)
	{
		return WRAPPED.get(value).description();
	}
	
	@SuppressWarnings("unchecked")
	public static <T> boolean isValid(ForgeConfigSpec.ConfigValue<T> value, T object)
	{
		return ((WrappedConfigValue<T>)WRAPPED.get(value)).isValid(object);
	}
	
	public static ReloadType getReloadType(ForgeConfigSpec.ConfigValue<?> value)
	{
		return WRAPPED.get(value).reloadType();
	}
	
	public static Class<?> getValuesClass(ForgeConfigSpec.ConfigValue<?> value)
	{
		return WRAPPED.get(value).valueClass();
	}
}

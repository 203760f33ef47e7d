/*
 * Record tying a Forge config entry to its description, path, reload type and value class. The
 * static factories put a comment of the form "DEFAULT=x. description. TYPE" on the builder and
 * then define a plain entry, a ranged double or int, or an enum entry. get, set and setToDefault
 * go straight to the Forge value. isValid checks a candidate against the value spec found at this
 * entry's path in the specs from WitherStormModConfig.getAllSpecs.
 */
package selbevik.witherstormmod.common.config;

import net.minecraftforge.common.ForgeConfigSpec;

@Deprecated
public record WrappedConfigValue<T>(ForgeConfigSpec.ConfigValue<T> value, String description, String definition, ReloadType reloadType, Class<T> valueClass) 
{
	public T get() 
	{
		return this.value.get();
	}
	
	public void set(T value) 
	{
		this.value.set(value);
	}
	
	public void setToDefault() 
	{
		this.set(this.defaultValue());
	}
	
	public T defaultValue() 
	{
		// The default is read from the Forge entry itself, not stored in the record.
		return this.value.getDefault();
	}
	
	public boolean isValid(Object object) 
	{
		for (ForgeConfigSpec spec : WitherStormModConfig.getAllSpecs()) 
		{
			Object raw = spec.getRaw(this.value.getPath());
			// The result comes from the first spec whose raw entry at this path is a ValueSpec,
			// and later specs are not consulted; false when no spec has such an entry.
			if (raw instanceof ForgeConfigSpec.ValueSpec valueSpec) 
			{
				return valueSpec.test(object);
			}
		}
		return false;
		
	}
	
	@SuppressWarnings("unchecked")
	public static <T> WrappedConfigValue<T> ofValue(ForgeConfigSpec.Builder builder, T value, String definition, ReloadType reloadType, String description) 
	{
		// The value class is taken from the runtime class of the default value.
		return new WrappedConfigValue<T>(builder.comment("DEFAULT=" + value + ". " + description + ". " + reloadType.toString()).define(definition, value), description, definition, reloadType, (Class<T>)value.getClass());
	}
	
	public static WrappedConfigValue<Double> rangedDouble(ForgeConfigSpec.Builder builder, double value, double min, double max, String definition, ReloadType reloadType, String description) 
	{
		// For example, a default of 0.5 with range 0 to 1, description "Scale" and WORLD gives the
		// comment "DEFAULT=0.5. Scale. WORLD", without the "Reload Type:" label that ConfigValue
		// writes.
		return new WrappedConfigValue<Double>(builder.comment("DEFAULT=" + value + ". " + description + ". " + reloadType.toString()).defineInRange(definition, value, min, max), description, definition, reloadType, Double.class);
	}
	
	public static WrappedConfigValue<Integer> rangedInt(ForgeConfigSpec.Builder builder, int value, int min, int max, String definition, ReloadType reloadType, String description) 
	{
		return new WrappedConfigValue<Integer>(builder.comment("DEFAULT=" + value + ". " + description + ". " + reloadType.toString()).defineInRange(definition, value, min, max), description, definition, reloadType, Integer.class);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends Enum<T>> WrappedConfigValue<T> enumValue(ForgeConfigSpec.Builder builder, T value, String definition, ReloadType reloadType, String description) 
	{
		return new WrappedConfigValue<T>(builder.comment("DEFAULT=" + value + ". " + description + ". " + reloadType.toString()).defineEnum(definition, value), description, definition, reloadType, (Class<T>)value.getClass());
	}
	
}

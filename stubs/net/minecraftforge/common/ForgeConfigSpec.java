// Stand-in for Forge: a config spec whose values live in a night-config TOML config, checked against each value's rule.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec
{
	private final Map<List<String>, ValueSpec> values;
	private CommentedConfig config = CommentedConfig.inMemory();
	private Runnable saver = () -> {};

	private ForgeConfigSpec(Map<List<String>, ValueSpec> values)
	{
		this.values = values;
		this.setConfig(this.config);
	}

	public Object getRaw(List<String> path)
	{
		return this.values.get(path);
	}

	public CommentedConfig getConfig()
	{
		return this.config;
	}

	/**
	 * Takes a loaded config, putting the default in place of each missing or invalid value.
	 */
	public void setConfig(CommentedConfig config)
	{
		this.config = config;
		// Keys the spec does not define stay in the config, where Forge's correction removes them.
		this.values.forEach((path, spec) -> {
			if (!spec.test(config.get(path)))
				config.set(path, spec.store(spec.defaultValue));
			config.setComment(path, spec.comment);
		});
	}

	/**
	 * What save() does: the host writes the config to its file.
	 */
	public void onSave(Runnable saver)
	{
		this.saver = saver;
	}

	public void save()
	{
		this.saver.run();
	}

	public static class ValueSpec
	{
		private final String comment;
		private final Object defaultValue;
		private final Predicate<Object> validator;

		private ValueSpec(String comment, Object defaultValue, Predicate<Object> validator)
		{
			this.comment = comment;
			this.defaultValue = defaultValue;
			this.validator = validator;
		}

		public boolean test(Object value)
		{
			return value != null && this.validator.test(value);
		}

		private Object store(Object value)
		{
			return value instanceof Enum<?> e ? e.name() : value;
		}
	}

	public static class ConfigValue<T>
	{
		private final List<String> path;
		private final T defaultValue;
		private ForgeConfigSpec spec;

		private ConfigValue(List<String> path, T defaultValue)
		{
			this.path = path;
			this.defaultValue = defaultValue;
		}

		public List<String> getPath()
		{
			return this.path;
		}

		public T getDefault()
		{
			return this.defaultValue;
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		public T get()
		{
			// Reads the config on every call, where Forge caches the value until the config
			// reloads.
			Object raw = this.spec.config.get(this.path);
			if (this.defaultValue instanceof Enum<?> e && raw instanceof String name)
				return (T)Enum.valueOf((Class)e.getDeclaringClass(), name);
			return (T)raw;
		}

		public void save()
		{
			this.spec.save();
		}

		public void set(T value)
		{
			this.spec.config.set(this.path, this.spec.values.get(this.path).store(value));
		}
	}

	public static class Builder
	{
		private final Map<List<String>, ValueSpec> values = new LinkedHashMap<>();
		private final List<ConfigValue<?>> created = new ArrayList<>();
		private String comment = "";

		public Builder comment(String comment)
		{
			this.comment = comment;
			return this;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue)
		{
			return this.define(path, defaultValue, value -> defaultValue.getClass().isInstance(value));
		}

		public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max)
		{
			return this.define(path, defaultValue, value -> value instanceof Integer i && i >= min && i <= max);
		}

		public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max)
		{
			return this.define(path, defaultValue, value -> value instanceof Double d && d >= min && d <= max);
		}

		public <T extends Enum<T>> ConfigValue<T> defineEnum(String path, T defaultValue)
		{
			// Names must match case exactly here, where Forge's default enum lookup ignores case.
			return this.define(path, defaultValue, value -> defaultValue.getDeclaringClass().isInstance(value) || value instanceof String name && Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).anyMatch(e -> e.name().equals(name)));
		}

		private <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator)
		{
			List<String> key = List.of(path.split("\\."));
			this.values.put(key, new ValueSpec(this.comment, defaultValue, validator));
			this.comment = "";
			ConfigValue<T> value = new ConfigValue<>(key, defaultValue);
			this.created.add(value);
			return value;
		}

		public ForgeConfigSpec build()
		{
			ForgeConfigSpec spec = new ForgeConfigSpec(this.values);
			this.created.forEach(value -> value.spec = spec);
			return spec;
		}

		public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer)
		{
			T holder = consumer.apply(this);
			return Pair.of(holder, this.build());
		}
	}
}

// Stand-in for Minecraft: values by id.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class Registry<T>
{
	public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_122881_ = ResourceKey.create(new ResourceLocation("worldgen/configured_feature"));
	private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

	public void register(ResourceLocation id, T value)
	{
		this.values.put(id, value);
	}

	public T getValue(ResourceLocation id)
	{
		return this.values.get(id);
	}

	public ResourceLocation getKey(T value)
	{
		return this.values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}

	/**
	 * Looks up only the key's location and ignores its registry part, which Minecraft's registry
	 * also matches.
	 */
	public Optional<Holder<T>> m_203636_(ResourceKey<T> key)
	{
		return Optional.ofNullable(this.values.get(key.location())).map(Holder::new);
	}
}

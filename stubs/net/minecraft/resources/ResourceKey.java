// Stand-in for Minecraft: the id of an entry of a given kind, such as a dimension.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location)
{
	public static <T> ResourceKey<T> create(ResourceLocation location)
	{
		return new ResourceKey<>(null, location);
	}

	public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
	{
		return new ResourceKey<>(registry.location(), location);
	}

	@Override
	public String toString()
	{
		return this.location.toString();
	}
}

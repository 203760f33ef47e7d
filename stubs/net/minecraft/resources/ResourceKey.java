// Stand-in for Minecraft: the id of an entry of a given kind, such as a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location)
{
	public static <T> ResourceKey<T> create(ResourceLocation location)
	{
		return new ResourceKey<>(location);
	}

	@Override
	public String toString()
	{
		return this.location.toString();
	}
}

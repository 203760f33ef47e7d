// Stand-in for Forge: marks an item's render properties.
package net.minecraftforge.client;

public interface IItemRenderProperties
{
}

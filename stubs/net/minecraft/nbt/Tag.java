// Stand-in for Minecraft: an NBT value that holds other values (compound or list).
package net.minecraft.nbt;

public interface Tag
{
}

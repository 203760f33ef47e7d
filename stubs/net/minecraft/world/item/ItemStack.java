// Stand-in for Minecraft: a stack of items.
package net.minecraft.world.item;

public class ItemStack
{
}

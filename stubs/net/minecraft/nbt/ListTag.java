// Stand-in for Minecraft: an NBT list; elements are tags or boxed numbers and strings.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Object> implements Tag
{
}

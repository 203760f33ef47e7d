// Stand-in for Minecraft: a block, named by its id.
package net.minecraft.world.level.block.state;

public record BlockState(String name)
{
	public static final BlockState AIR = new BlockState("minecraft:air");
}

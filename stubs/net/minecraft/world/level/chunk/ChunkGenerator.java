// Stand-in for Minecraft: a level's terrain generator (nothing is generated here).
package net.minecraft.world.level.chunk;

public class ChunkGenerator
{
}

// Stand-in for Minecraft: a dimension's chunks, made on first use.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.chunk.LevelChunk;

public class Level
{
	private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();

	public LevelChunk m_6325_(int x, int z)
	{
		return this.chunks.computeIfAbsent(new ChunkPos(x, z), LevelChunk::new);
	}
}

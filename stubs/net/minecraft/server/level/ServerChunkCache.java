// Stand-in for Minecraft: the server's chunk source of a level.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache
{
	public final ChunkMap f_8325_;
	private final ChunkGenerator generator = new ChunkGenerator();

	ServerChunkCache(ServerLevel level)
	{
		this.f_8325_ = new ChunkMap(level);
	}

	public ChunkGenerator m_8481_()
	{
		return this.generator;
	}
}

// Stand-in for Minecraft: the server's chunk source of a level.
package net.minecraft.server.level;

public class ServerChunkCache
{
	public final ChunkMap f_8325_;

	ServerChunkCache(ServerLevel level)
	{
		this.f_8325_ = new ChunkMap(level);
	}
}

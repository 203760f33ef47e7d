// Stand-in for Minecraft: a dimension of the running server.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level
{
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension)
	{
		this.server = server;
		this.dimension = dimension;
	}

	public MinecraftServer m_7654_()
	{
		return this.server;
	}

	public ResourceKey<Level> m_46472_()
	{
		return this.dimension;
	}
}

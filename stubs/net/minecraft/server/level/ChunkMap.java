// Stand-in for Minecraft: finds the players whose view covers a chunk.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class ChunkMap
{
	public static final int VIEW_DISTANCE = 10;
	private final ServerLevel level;

	ChunkMap(ServerLevel level)
	{
		this.level = level;
	}

	/**
	 * Ignores onlyOnEdge, which in Minecraft keeps only view-edge players.
	 */
	public List<ServerPlayer> m_183262_(ChunkPos pos, boolean onlyOnEdge)
	{
		return this.level.players().stream().filter(player -> {
			ChunkPos at = new ChunkPos(player.m_20183_());
			return Math.max(Math.abs(at.f_45578_ - pos.f_45578_), Math.abs(at.f_45579_ - pos.f_45579_)) <= VIEW_DISTANCE;
		}).toList();
	}
}

// Stand-in for Minecraft: a chunk's blocks.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk
{
	private final ChunkPos pos;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	public LevelChunk(ChunkPos pos)
	{
		this.pos = pos;
	}

	public ChunkPos getPos()
	{
		return this.pos;
	}

	public BlockState m_8055_(BlockPos pos)
	{
		return this.blocks.getOrDefault(pos, BlockState.AIR);
	}

	/**
	 * Unlike Minecraft's, this takes no moving flag and returns no old state.
	 */
	public void setBlockState(BlockPos pos, BlockState state)
	{
		if (state.equals(BlockState.AIR))
			this.blocks.remove(pos);
		else
			this.blocks.put(pos, state);
	}
}

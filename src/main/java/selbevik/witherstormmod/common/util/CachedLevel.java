package selbevik.witherstormmod.common.util;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * <p>A simple record class that caches chunks of a level, so repeated block lookups
 * within a close proximity don't have to fetch the chunk again each time.</p>
 * 
 * @param level The level this cache is representing
 * @param chunks The cached chunks, keyed by their position
 */
public record CachedLevel(Level level, Map<ChunkPos, LevelChunk> chunks)
{
	public CachedLevel(Level level)
	{
		this(level, Maps.newHashMap());
	}
	
	public BlockState getBlockState(BlockPos pos)
	{
		return this.getChunkAt(pos).m_8055_(pos);
	}
	
	public LevelChunk getChunkAt(BlockPos pos)
	{
		return this.getChunkAt(new ChunkPos(pos));
	}
	
	/**
	 * Each chunk position asks the level only once per cache; later calls return the stored chunk.
	 * Keep the cache short-lived and call close when done.
	 */
	public LevelChunk getChunkAt(ChunkPos pos)
	{
		return this.chunks.computeIfAbsent(pos, chunkPos -> this.level.m_6325_(chunkPos.f_45578_, chunkPos.f_45579_));
	}
	
	/**
	 * Clears only the cached chunks; the level is left as it is.
	 */
	public void close()
	{
		this.chunks.clear();
	}
}

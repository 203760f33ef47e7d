// Stand-in for Minecraft: the level's forced chunks, as ChunkPos longs.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class ForcedChunksSavedData extends SavedData
{
	private final LongSet chunks = new LongOpenHashSet();

	public static ForcedChunksSavedData m_151483_(CompoundTag tag)
	{
		ForcedChunksSavedData data = new ForcedChunksSavedData();
		if (tag.get("Forced") instanceof long[] forced)
			data.chunks.addAll(LongSet.of(forced));
		return data;
	}

	public LongSet getChunks()
	{
		return this.chunks;
	}

	@Override
	public CompoundTag save(CompoundTag tag)
	{
		tag.putValue("Forced", this.chunks.toLongArray());
		return tag;
	}
}

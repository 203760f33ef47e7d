/*
 * Stores a list of chunk positions in a flat compound tag and reads it back, so both methods must
 * agree on the key layout.
 */
package selbevik.witherstormmod.common.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;

public class WitherStormModNBTUtil
{
	/**
	 * Layout: "Size", then "X0", "Z0", "X1", "Z1" and so on, in list order.
	 */
	public static CompoundTag writeChunkPosList(List<ChunkPos> list)
	{
		CompoundTag compound = new CompoundTag();
		compound.m_128405_("Size", list.size());
		for (int i = 0; i < list.size(); i++)
		{
			compound.m_128405_("X" + i, list.get(i).f_45578_);
			compound.m_128405_("Z" + i, list.get(i).f_45579_);
		}
		return compound;
	}
	
	public static List<ChunkPos> readChunkPosList(CompoundTag compound)
	{
		List<ChunkPos> list = new ArrayList<>();
		// Size 0 gives an empty list; Size 2 reads X0 and Z0, then X1 and Z1, which returns the
		// positions in the order they were written.
		for (int i = 0; i < compound.m_128451_("Size"); i++)
		{
			list.add(new ChunkPos(compound.m_128451_("X" + i), compound.m_128451_("Z" + i)));
		}
		return list;
	}
}

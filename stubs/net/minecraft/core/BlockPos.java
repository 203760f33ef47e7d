// Stand-in for Minecraft: a block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos extends Vec3i
{
	public BlockPos(int x, int y, int z)
	{
		super(x, y, z);
	}

	public BlockPos m_7918_(int dx, int dy, int dz)
	{
		return new BlockPos(this.getX() + dx, this.getY() + dy, this.getZ() + dz);
	}

	/**
	 * Every position in the box between the two corners, both included.
	 */
	public static Iterable<BlockPos> m_121940_(BlockPos from, BlockPos to)
	{
		List<BlockPos> positions = new ArrayList<>();
		for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++)
			for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++)
				for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++)
					positions.add(new BlockPos(x, y, z));
		return positions;
	}
}

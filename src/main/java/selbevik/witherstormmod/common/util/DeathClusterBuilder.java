/*
 * Builds a block cluster entity shaped as up to four overlapping, randomly offset and stretched
 * ellipsoids of tainted blocks. Inner positions draw from BLOCKS and shell positions from OUTSIDE,
 * each by weight, and a decoration pass then tops some free neighbours with DECORATION blocks. All
 * positions are relative to the cluster origin and are handed to the entity in one populate call.
 */
package selbevik.witherstormmod.common.util;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import selbevik.witherstormmod.common.entity.BlockClusterEntity;
import selbevik.witherstormmod.common.init.WitherStormModBlocks;
import selbevik.witherstormmod.common.init.WitherStormModEntityTypes;

public class DeathClusterBuilder
{
	/**
	 * Weights count relative to each other: a tainted flesh block is 20 times as likely here as
	 * tainted planks.
	 */
	private static final SimpleWeightedRandomList<Block> OUTSIDE = SimpleWeightedRandomList.<Block>m_146263_()
			.m_146271_(WitherStormModBlocks.TAINTED_FLESH_BLOCK.get(), 20)
			.m_146271_(WitherStormModBlocks.INFECTED_FLESH_BLOCK.get(), 3)
			.m_146271_(WitherStormModBlocks.TAINTED_PLANKS.get(), 1)
			.m_146271_(WitherStormModBlocks.TAINTED_COBBLESTONE.get(), 1)
			.m_146270_();
	
	private static final SimpleWeightedRandomList<Block> BLOCKS = SimpleWeightedRandomList.<Block>m_146263_()
			.m_146271_(WitherStormModBlocks.TAINTED_FLESH_BLOCK.get(), 20)
			.m_146271_(WitherStormModBlocks.TAINTED_SAND.get(), 15)
			.m_146271_(WitherStormModBlocks.TAINTED_COBBLESTONE.get(), 10)
			.m_146271_(WitherStormModBlocks.TAINTED_STONE.get(), 10)
			.m_146271_(WitherStormModBlocks.TAINTED_PLANKS.get(), 8)
			.m_146271_(WitherStormModBlocks.TAINTED_LOG.get(), 5)
			.m_146271_(WitherStormModBlocks.TAINTED_LEAVES.get(), 2)
			.m_146271_(WitherStormModBlocks.INFECTED_FLESH_BLOCK.get(), 5)
			.m_146270_();
	
	private static final SimpleWeightedRandomList<Block> DECORATION = SimpleWeightedRandomList.<Block>m_146263_()
			.m_146271_(WitherStormModBlocks.TAINTED_DUST.get(), 10)
			.m_146271_(WitherStormModBlocks.TAINTED_MUSHROOM.get(), 5)
			.m_146271_(WitherStormModBlocks.TAINTED_BONE_PILE.get(), 1)
			.m_146271_(WitherStormModBlocks.TAINTED_ZOMBIE_SITTING.get(), 1)
			.m_146270_();
	
	public static BlockClusterEntity buildRandomDeathCluster(Level level, RandomSource random, final int radius)
	{
		Map<BlockPos, BlockState> states = Maps.newLinkedHashMap();
		int radiusInt = radius + random.m_188503_(2);
		float stretch = 3.0F;
		// i runs 0 through 3, so four ellipsoids are overlaid, each with its own stretch and
		// offset.
		for (int i = 0; i <= 3; ++i)
		{
			// Since the factor is at least 0.5, xStretch and zStretch are never below 1.5, while
			// yStretch stays at 3.0.
			float xStretch = stretch * Math.max(0.5F, random.m_188501_());
			float yStretch = stretch;
			float zStretch = stretch * Math.max(0.5F, random.m_188501_());
			int offsetR = radiusInt - 1;
			BlockPos offset = new BlockPos(random.m_188503_(offsetR * 2) - offsetR, random.m_188503_(radiusInt * 2) - radiusInt, random.m_188503_(radiusInt * 2) - radiusInt);
			for (int x = -radiusInt; x < radiusInt; ++x)
			{
				for (int y = -radiusInt; y < radiusInt; ++y)
				{
					for (int z = -radiusInt; z < radiusInt; ++z)
					{
						// Each axis adds its own 1.0, so the expression is 3.0 at the centre; at x
						// = 2 with xStretch 3.0 and y = z = 0 it is 12 + 1 + 1 + 1 = 15.
						int sqrt = Mth.m_14143_(Mth.m_14116_(x * x * xStretch + 1.0F + (y * y * yStretch + 1.0F) + (z * z * zStretch + 1.0F)));
						if (sqrt <= radiusInt)
						{
							SimpleWeightedRandomList<Block> list = OUTSIDE;
							// For example, with radiusInt 4, results 0 to 2 use the interior list,
							// and 3 or 4 use the shell list.
							if (sqrt < radiusInt - 1)
								list = BLOCKS;
							int randomY = random.m_188503_(2);
							// With randomY 0 a single position is written; with 1, the position
							// and one on each side of it vertically.
							for (int dy = -randomY; dy <= randomY; ++dy)
							{
								BlockPos pos = new BlockPos(x, y - dy, z).m_121955_(offset);
								// The first ellipsoid to claim a position keeps its block, so
								// later passes never overwrite earlier ones.
								if (!states.containsKey(pos))
								{
									BlockState state = list.m_216820_(random).orElse(Blocks.f_50016_).m_49966_();
									states.put(pos, state);
								}
							}
						}
					}
				}
			}
		}
		// Decorations are collected separately because putting into states while iterating its
		// entry set would throw ConcurrentModificationException.
		Map<BlockPos, BlockState> toAdd = Maps.newHashMap();
		for (Map.Entry<BlockPos, BlockState> entry : states.entrySet())
		{
			BlockPos above = entry.getKey().m_7494_();
			if (!states.containsKey(above))
			{
				// About one in three free positions gets a decoration.
				if (random.m_188503_(3) == 0)
				{
					BlockState decoration = DECORATION.m_216820_(random).orElse(Blocks.f_50016_).m_49966_();
					toAdd.put(above, decoration);
				}
			}
		}
		toAdd.forEach(states::put);
		BlockClusterEntity cluster = WitherStormModEntityTypes.BLOCK_CLUSTER.get().m_20615_(level);
		cluster.populate(states);
		return cluster;
	}
}

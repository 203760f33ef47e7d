/*
 * Checks two helpers. checkForIntersect counts a segment that crosses a box or starts inside it as
 * a hit. CachedLevel hands back one chunk object per chunk and empties its store on close.
 */
package selbevik.witherstormmod.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class UtilTest
{
	@Test
	void intersectCountsACrossingOrAStartInsideTheBox()
	{
		AABB box = new AABB(0, 0, 0, 1, 1, 1);
		// From x = -1 to 2 at y = z = 0.5 the segment passes through the unit box; a short segment
		// starting at 0.5 counts even though it never leaves the box.
		assertTrue(WitherStormModUtil.checkForIntersect(box, new Vec3(-1, 0.5, 0.5), new Vec3(2, 0.5, 0.5)));
		assertTrue(WitherStormModUtil.checkForIntersect(box, new Vec3(0.5, 0.5, 0.5), new Vec3(0.6, 0.5, 0.5)));
		assertFalse(WitherStormModUtil.checkForIntersect(box, new Vec3(-1, 2, 0.5), new Vec3(2, 2, 0.5)));
	}

	@Test
	void cachedLevelAsksForEachChunkOnceUntilClosed()
	{
		Level level = new Level();
		BlockPos pos = new BlockPos(17, 64, -3);
		level.m_6325_(1, -1).setBlockState(pos, new BlockState("minecraft:stone"));
		CachedLevel cache = new CachedLevel(level);
		assertEquals(new BlockState("minecraft:stone"), cache.getBlockState(pos));
		// Blocks (17, -3) and (31, -16) both fall in chunk (1, -1) by x >> 4 and z >> 4, so the
		// same chunk object returns and chunks() holds one entry.
		assertSame(cache.getChunkAt(pos), cache.getChunkAt(new BlockPos(31, 0, -16)));
		assertEquals(1, cache.chunks().size());
		cache.close();
		assertTrue(cache.chunks().isEmpty());
	}
}

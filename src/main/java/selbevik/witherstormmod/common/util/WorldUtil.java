/*
 * Scans a server level's entities and collects the storms among them into a new list that the
 * caller may change.
 */
package selbevik.witherstormmod.common.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class WorldUtil
{
	/**
	 * Every storm loaded in the level, removed ones left out.
	 */
	public static List<WitherStormEntity> getAllStorms(ServerLevel level)
	{
		List<WitherStormEntity> storms = new ArrayList<>();
		for (Entity entity : level.m_8583_())
		{
			// The pattern match both filters and casts, and a storm is skipped whenever its
			// m_213877_ returns true.
			if (entity instanceof WitherStormEntity storm && !storm.m_213877_())
				storms.add(storm);
		}
		return storms;
	}
}

/*
 * At the end of each world tick, and only on the server side, scans every loaded entity and has
 * each wither storm past phase 5 whose f_19797_ exceeds 20 run createSegments and then
 * addSegments.
 */
package selbevik.witherstormmod.common.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class WitherStormSegmentCreator
{
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event)
	{
		if (!(event.level.f_46443_))
		{
			if (event.phase.equals(TickEvent.Phase.END))
			{
				// This cast is only reached after the client-side check above.
				ServerLevel world = (ServerLevel)event.level;
				Iterable<Entity> entities = world.m_8583_();
				entities.forEach(entity ->
				{
					if (entity instanceof WitherStormEntity)
					{
						WitherStormEntity storm = (WitherStormEntity)entity;
						if (storm.getPhase() > 5 && storm.f_19797_ > 20) 
						{
							storm.createSegments();
							storm.addSegments();
						}
					}
				});
			}
		}
	}
}

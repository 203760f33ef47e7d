/*
 * Keeps chunk loading around Wither Storms in step with the storms and with player connections,
 * through a per-level capability holding storm positions, previous positions and chunk queues. At
 * the end of each server level tick it matches each recorded storm UUID to the level's entities,
 * queues chunks when a storm has entered a new chunk, drops storms that are removed or gone with
 * nothing queued, then ticks the capability. Logout and login handlers, under one shared guard,
 * unload all storm chunks or rebuild their queues.
 */
package selbevik.witherstormmod.common.event;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModCapabilities;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.ScheduledForRemoval(inVersion = "1.20.1")
public class WitherStormChunkLoader
{
	
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event)
	{
		// Runs once per tick for each server level, in the END phase only.
		if (event.level instanceof ServerLevel world && event.phase == TickEvent.Phase.END) {
			
			world.getCapability(WitherStormModCapabilities.WITHER_STORM_CHUNKS_CAPABILITY).ifPresent(stormChunks -> {
				if (world.m_7654_().m_7416_() > 0) //Only do this if there's at least one player connected
				{
					for (Map.Entry<UUID, BlockPos> entry : stormChunks.getStormPositions().entrySet()) {
						// A UUID counts as gone only if no entity in the level has it and its
						// chunk queue is empty.
						boolean stormGone = true;
						UUID uuid = entry.getKey();
						for (Entity entity : world.m_8583_())
						{
							if (entity instanceof WitherStormEntity && entity.m_20148_().equals(uuid) && !entity.m_213877_())
							{
								WitherStormEntity storm = (WitherStormEntity) entity;
								
								
								// Worked case: a previous position at x=15 lies in chunk 0 (15>>4)
								// and a current one at x=16 in chunk 1 (16>>4), so the chunks
								// differ and a queue is built around the new chunk.
								ChunkPos prevChunk = new ChunkPos(stormChunks.getPrevStormPositions().get(uuid));
								ChunkPos chunk = new ChunkPos(stormChunks.getStormPositions().get(uuid));
								
								if (!chunk.equals(prevChunk)) {
									stormChunks.createChunkQueue(storm, chunk, true);
								}
								
								// The update follows the comparison, so the test above uses the
								// positions recorded before this call.
								stormChunks.updateStormPosition(storm);
							} else if (entity instanceof WitherStormEntity && entity.m_20148_().equals(uuid) && entity.m_213877_())
							{
								WitherStormEntity storm = (WitherStormEntity) entity;
								stormChunks.removeStorm(storm);
							}
							
							// Any entity with this UUID keeps the entry alive, including one just
							// passed to removeStorm.
							if (entity.m_20148_().equals(uuid))
								stormGone = false;
						}
						if (!stormChunks.getChunksToLoad().get(uuid).isEmpty())
							stormGone = false;
						
						if (stormGone)
							stormChunks.removeStorm(uuid);
					}
				}
				// The capability ticks on every level tick, even when the m_7416_() check above
				// fails.
				stormChunks.tick();
			});
		}
	}
	
	/**
	 * Unloads all storm chunks when the last player leaves, unless chunk loading without players is enabled
	 */
	@SubscribeEvent
	public static void onPlayerDisconnect(PlayerEvent.PlayerLoggedOutEvent event)
	{
		MinecraftServer server = event.getEntity().m_20194_();
		// Acts only when m_129792_() is false, the config flag is off and m_7416_() is exactly 1.
		if (!server.m_129792_() && !WitherStormModConfig.SERVER.shouldChunkLoadWhenNoPlayers.get() && server.m_7416_() == 1)
		{
			for (ServerLevel world : server.m_129785_())
			{
				world.getCapability(WitherStormModCapabilities.WITHER_STORM_CHUNKS_CAPABILITY).ifPresent(stormChunks -> {
					stormChunks.unloadAll();
				});
			}
		}
	}
	
	/**
	 * Reloads the chunks around each storm when the first player connects, unless chunk loading without players is enabled
	 */
	@SubscribeEvent
	public static void onPlayerConnect(PlayerEvent.PlayerLoggedInEvent event)
	{
		MinecraftServer server = event.getEntity().m_20194_();
		if (!server.m_129792_() && !WitherStormModConfig.SERVER.shouldChunkLoadWhenNoPlayers.get() && server.m_7416_() == 1)
		{
			for (ServerLevel world : server.m_129785_())
			{
				world.getCapability(WitherStormModCapabilities.WITHER_STORM_CHUNKS_CAPABILITY).ifPresent(stormChunks -> {
					for (Map.Entry<UUID, BlockPos> entry : stormChunks.getStormPositions().entrySet()) {
						UUID uuid = entry.getKey();
						BlockPos pos = entry.getValue();
						ChunkPos chunk = new ChunkPos(pos);
						world.m_46865_(pos);
						// Each recorded storm gets a queue for the chunk of its stored position,
						// with the same true flag the tick handler passes.
						stormChunks.createChunkQueue(uuid, chunk, true);
					}
				});
			}
		}
	}
	
}

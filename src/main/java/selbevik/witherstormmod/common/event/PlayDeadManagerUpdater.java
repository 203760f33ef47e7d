/*
 * Pushes the play-dead manager state of Wither Storm entities to one player when that player logs
 * in, changes dimension, respawns or starts tracking an entity. Login, dimension change and
 * respawn scan the player's level, while tracking checks only the newly tracked target; both send
 * through the storm's own manager, addressed to that player alone.
 */
package selbevik.witherstormmod.common.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class PlayDeadManagerUpdater
{
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
	{
		// The cast throws ClassCastException if the event's entity is not a ServerPlayer.
		sendChanges((ServerPlayer)event.getEntity());
	}

	@SubscribeEvent
	public static void onChangedDimensions(PlayerEvent.PlayerChangedDimensionEvent event)
	{
		sendChanges((ServerPlayer)event.getEntity());
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event)
	{
		sendChanges((ServerPlayer)event.getEntity());
	}

	@SubscribeEvent
	public static void onPlayerStartTracking(PlayerEvent.StartTracking event)
	{
		sendChanges((ServerPlayer)event.getEntity(), event.getTarget());
	}

	public static void sendChanges(ServerPlayer player)
	{
		// Only the level the player is in is scanned, so storms in other dimensions are not sent.
		ServerLevel world = (ServerLevel) player.f_19853_;
		for (Entity entity : world.m_8583_())
		{
			if (entity instanceof WitherStormEntity storm)
				storm.getPlayDeadManager().sendChanges(PacketDistributor.PLAYER.with(() -> player), false);
		}
	}

	public static void sendChanges(ServerPlayer player, Entity entity)
	{
		if (entity instanceof WitherStormEntity storm)
			storm.getPlayDeadManager().sendChanges(PacketDistributor.PLAYER.with(() -> player), false);
	}
}

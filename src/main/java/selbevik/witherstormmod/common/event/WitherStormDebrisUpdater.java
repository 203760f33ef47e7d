/*
 * Sends a CreateDebrisMessage for Wither Storm entities to one player when that player logs in,
 * changes dimension, respawns or starts tracking an entity. Login, dimension change and respawn
 * loop over every entity in the player's level; tracking sends only for the tracked target, and
 * only when it is a storm.
 */
package selbevik.witherstormmod.common.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModPacketHandlers;
import selbevik.witherstormmod.common.packet.CreateDebrisMessage;

public class WitherStormDebrisUpdater
{
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
	{
		createDebris((ServerPlayer)event.getEntity());
	}

	@SubscribeEvent
	public static void onChangedDimensions(PlayerEvent.PlayerChangedDimensionEvent event)
	{
		createDebris((ServerPlayer)event.getEntity());
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event)
	{
		createDebris((ServerPlayer)event.getEntity());
	}

	@SubscribeEvent
	public static void onPlayerStartTracking(PlayerEvent.StartTracking event)
	{
		createDebris((ServerPlayer)event.getEntity(), event.getTarget());
	}

	public static void createDebris(ServerPlayer player)
	{
		ServerLevel world = (ServerLevel) player.f_19853_;
		for (Entity entity : world.m_8583_())
		{
			if (entity instanceof WitherStormEntity storm)
			{
				// The dead-or-playing-dead flag is read at send time, so each message reflects the
				// storm's state at that moment.
				CreateDebrisMessage message = new CreateDebrisMessage(storm, storm.isDeadOrPlayingDead());
				WitherStormModPacketHandlers.MAIN.send(PacketDistributor.PLAYER.with(() -> player), message);
			}
		}
	}

	public static void createDebris(ServerPlayer player, Entity entity)
	{
		if (entity instanceof WitherStormEntity storm)
		{
			CreateDebrisMessage message = new CreateDebrisMessage(storm, storm.isDeadOrPlayingDead());
			// The supplier captures this player, so the packet reaches no other client.
			WitherStormModPacketHandlers.MAIN.send(PacketDistributor.PLAYER.with(() -> player), message);
		}
	}
}

/*
 * Tells one player's client about the looping sounds of Wither Storms in that player's level, on
 * login and dimension change only; respawn and tracking events send nothing here.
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
import selbevik.witherstormmod.common.packet.CreateLoopingSoundMessage;

public class WitherStormSoundLoopingManagerUpdater
{
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
	{
		sendInformationToManager((ServerPlayer)event.getEntity());
	}

	@SubscribeEvent
	public static void onChangedDimensions(PlayerEvent.PlayerChangedDimensionEvent event)
	{
		sendInformationToManager((ServerPlayer)event.getEntity());
	}
	
	public static void sendInformationToManager(ServerPlayer player)
	{
		// The scan covers only the player's current level.
		ServerLevel world = (ServerLevel) player.f_19853_;
		for (Entity entity : world.m_8583_())
		{
			if (entity instanceof WitherStormEntity storm)
			{
				// Storms whose shouldPlaySoundLoops() is false are skipped, so a level with no
				// such storm sends no packet.
				if (storm.shouldPlaySoundLoops())
				{
					CreateLoopingSoundMessage loopingSoundMessage = new CreateLoopingSoundMessage(storm);
					WitherStormModPacketHandlers.MAIN.send(PacketDistributor.PLAYER.with(() -> player), loopingSoundMessage);
				}
			}
		}
	}
}

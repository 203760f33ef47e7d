/*
 * Makes the mod's single network channel and registers each message type on it under a number
 * taken from a running counter. Each message encodes and handles itself through the Packet base
 * class, and its buffer constructor serves as the decoder.
 */
package selbevik.witherstormmod.common.init;

import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import selbevik.crackerslib.common.packet.Packet;
import selbevik.witherstormmod.WitherStormMod;
import selbevik.witherstormmod.common.packet.CreateDebrisMessage;
import selbevik.witherstormmod.common.packet.CreateLoopingSoundMessage;
import selbevik.witherstormmod.common.packet.PlayDeadMessage;
import selbevik.witherstormmod.common.packet.RemoveStormFromDistantRendererMessage;
import selbevik.witherstormmod.common.packet.StormAttributesMessage;
import selbevik.witherstormmod.common.packet.StormMetadataMessage;
import selbevik.witherstormmod.common.packet.StormTeleportMessage;
import selbevik.witherstormmod.common.packet.UpdateStormHeadLookMessage;
import selbevik.witherstormmod.common.packet.UpdateStormPositionMessage;
import selbevik.witherstormmod.common.packet.UpdateStormVelocityMessage;
import selbevik.witherstormmod.common.packet.WitherStormToDistantRendererMessage;

public class WitherStormModPacketHandlers
{
	/**
	 * Both sides must hold the same string: the two equals checks turn away a client or server
	 * with any other value, so a changed message layout needs a new value here to keep mismatched
	 * sides apart.
	 */
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel MAIN = NetworkRegistry.newSimpleChannel(new ResourceLocation(WitherStormMod.MOD_ID, "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Starts at 0 and rises by one per registration, so ids follow call order.
	 */
	private static int id;
	
	/**
	 * Client and server must run this in the same order, since a message's id is only its place in
	 * the sequence below.
	 */
	public static void register()
	{
		// Order here fixes the ids: CreateDebrisMessage gets 0, PlayDeadMessage 2,
		// UpdateStormPositionMessage 8 and WitherStormToDistantRendererMessage 10; inserting a
		// line shifts every id after it.
		register(CreateDebrisMessage.class, CreateDebrisMessage::new);
		register(CreateLoopingSoundMessage.class, CreateLoopingSoundMessage::new);
		register(PlayDeadMessage.class, PlayDeadMessage::new);
		register(RemoveStormFromDistantRendererMessage.class, RemoveStormFromDistantRendererMessage::new);
		register(StormAttributesMessage.class, StormAttributesMessage::new);
		register(StormMetadataMessage.class, StormMetadataMessage::new);
		register(StormTeleportMessage.class, StormTeleportMessage::new);
		register(UpdateStormHeadLookMessage.class, UpdateStormHeadLookMessage::new);
		register(UpdateStormPositionMessage.class, UpdateStormPositionMessage::new);
		register(UpdateStormVelocityMessage.class, UpdateStormVelocityMessage::new);
		register(WitherStormToDistantRendererMessage.class, WitherStormToDistantRendererMessage::new);
	}
	
	private static <M extends Packet> void register(Class<M> type, Function<FriendlyByteBuf, M> decoder)
	{
		// Post-increment: this type takes the current id and the counter moves on for the next
		// one.
		MAIN.registerMessage(id++, type, Packet::encode, decoder, Packet::handle);
	}
}

// Stand-in for Forge: a channel of registered messages; each send is encoded, decoded and handled on each target player's client.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Encodes and decodes each message in memory for every target player and hands it to that player's
 * client, with no network in between.
 */
public class SimpleChannel
{
	private record Registration<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

	private final ResourceLocation name;
	private final Map<Class<?>, Registration<?>> messages = new HashMap<>();

	public SimpleChannel(ResourceLocation name)
	{
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler)
	{
		// The index is ignored here; Forge uses it as the message's discriminator.
		this.messages.put(type, new Registration<>(encoder, decoder, handler));
	}

	@SuppressWarnings("unchecked")
	public <M> void send(PacketDistributor.PacketTarget target, M message)
	{
		Registration<M> registration = (Registration<M>)this.messages.get(message.getClass());
		if (registration == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + this.name);
		for (ServerPlayer player : target.players().get())
		{
			FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
			registration.encoder().accept(message, buffer);
			M received = registration.decoder().apply(buffer);
			NetworkEvent.Context context = new NetworkEvent.Context();
			player.client.handle(received, () -> registration.handler().accept(received, () -> context));
		}
	}
}

// Stand-in for the maker's library base class of network messages: a message writes itself and is handled on the receiving side.
package selbevik.crackerslib.common.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public abstract class Packet
{
	public abstract void encode(FriendlyByteBuf buffer);

	public abstract void handle(NetworkEvent.Context context);

	/**
	 * Runs handle on the receiving side's thread and marks the message handled.
	 */
	public static <M extends Packet> void handle(M message, Supplier<NetworkEvent.Context> context)
	{
		context.get().enqueueWork(() -> message.handle(context.get()));
		context.get().setPacketHandled(true);
	}
}

/*
 * Sends only a storm's entity id; the client looks that id up in its level and hands the storm to
 * the sound refresher's startLoop.
 */
package selbevik.witherstormmod.common.packet;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import selbevik.crackerslib.common.packet.Packet;
import selbevik.witherstormmod.client.audio.SoundManagersRefresher;
import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * Starts the storm's looping sound on the client, bound to its copy of the storm.
 */
public class CreateLoopingSoundMessage extends Packet
{
	private final int entityId;
	
	public CreateLoopingSoundMessage(WitherStormEntity storm)
	{
		// Only the id crosses the wire; everything else about the loop comes from the client's
		// copy.
		this.entityId = storm.m_19879_();
	}
	
	public CreateLoopingSoundMessage(FriendlyByteBuf buffer)
	{
		this.entityId = buffer.readInt();
	}
	
	@Override
	public void encode(FriendlyByteBuf buffer)
	{
		buffer.writeInt(this.entityId);
	}
	
	@Override
	public void handle(NetworkEvent.Context context)
	{
		// Skipped when no client level exists or the id does not resolve to a storm, so no loop
		// starts for an unknown storm.
		if (Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_6815_(this.entityId) instanceof WitherStormEntity storm)
			SoundManagersRefresher.INSTANCE.startLoop(storm);
	}
}

/*
 * Carries a storm's entity id and a falling flag from server to client, written and read in the
 * same order, id first. The client passes the flag to the storm copy that has that id.
 */
package selbevik.witherstormmod.common.packet;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import selbevik.crackerslib.common.packet.Packet;
import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * Makes the client's copy of the storm create its debris, falling when the storm is dead or
 * playing dead.
 */
public class CreateDebrisMessage extends Packet
{
	private final int entityId;
	private final boolean falling;
	
	public CreateDebrisMessage(WitherStormEntity storm, boolean falling)
	{
		// Entity ids match between server and client, so the client finds the same storm by this
		// number.
		this.entityId = storm.m_19879_();
		this.falling = falling;
	}
	
	public CreateDebrisMessage(FriendlyByteBuf buffer)
	{
		this.entityId = buffer.readInt();
		this.falling = buffer.readBoolean();
	}
	
	@Override
	public void encode(FriendlyByteBuf buffer)
	{
		buffer.writeInt(this.entityId);
		buffer.writeBoolean(this.falling);
	}
	
	@Override
	public void handle(NetworkEvent.Context context)
	{
		// Nothing happens when no client level is loaded or the id names no storm there, such as
		// when the copy has not arrived yet.
		if (Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_6815_(this.entityId) instanceof WitherStormEntity storm)
			storm.createDebris(this.falling);
	}
}

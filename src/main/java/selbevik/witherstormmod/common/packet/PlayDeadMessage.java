/*
 * Holds a storm id and two flags, written and read in the same order: id, then playingDead, then
 * animate. The client sets both flags on the PlayDeadManager of the storm copy with that id.
 */
package selbevik.witherstormmod.common.packet;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import selbevik.crackerslib.common.packet.Packet;
import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * The storm's play-dead state, sent by its PlayDeadManager.
 */
public class PlayDeadMessage extends Packet
{
	private final int entityId;
	private final boolean playingDead;
	private final boolean animate;
	
	/**
	 * The flags come in as arguments rather than from the storm's manager, so each send picks its
	 * own animate value.
	 */
	public PlayDeadMessage(WitherStormEntity storm, boolean playingDead, boolean animate)
	{
		this.entityId = storm.m_19879_();
		this.playingDead = playingDead;
		this.animate = animate;
	}
	
	public PlayDeadMessage(FriendlyByteBuf buffer)
	{
		this.entityId = buffer.readInt();
		this.playingDead = buffer.readBoolean();
		this.animate = buffer.readBoolean();
	}
	
	@Override
	public void encode(FriendlyByteBuf buffer)
	{
		buffer.writeInt(this.entityId);
		buffer.writeBoolean(this.playingDead);
		buffer.writeBoolean(this.animate);
	}
	
	@Override
	public void handle(NetworkEvent.Context context)
	{
		// A message for an unknown id or without a client level is dropped, and the copy keeps its
		// earlier state.
		if (Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_6815_(this.entityId) instanceof WitherStormEntity storm)
			storm.getPlayDeadManager().setPlayingDead(this.playingDead, this.animate);
	}
}

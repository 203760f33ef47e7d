/*
 * Carries one packed head-yaw byte for a storm; the client unpacks it to degrees and sets it as
 * its copy's head rotation.
 */
package selbevik.witherstormmod.common.packet;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class UpdateStormHeadLookMessage extends DistantStormMessage
{
	private final byte yHeadRot;
	
	/**
	 * The caller packs the byte, and apply unpacks it with unpackDegrees, so it must use the same
	 * 256ths-of-a-turn scale.
	 */
	public UpdateStormHeadLookMessage(List<Integer> applicable, WitherStormEntity storm, byte yHeadRot)
	{
		super(applicable, storm.m_19879_());
		this.yHeadRot = yHeadRot;
	}
	
	public UpdateStormHeadLookMessage(FriendlyByteBuf buffer)
	{
		super(buffer);
		this.yHeadRot = buffer.readByte();
	}
	
	@Override
	protected void write(FriendlyByteBuf buffer)
	{
		buffer.writeByte(this.yHeadRot);
	}
	
	@Override
	protected void apply(ClientLevel level, WitherStormEntity storm)
	{
		// A byte of 64 gives 90° of head yaw.
		if (storm != null)
			storm.m_5616_(unpackDegrees(this.yHeadRot));
	}
}

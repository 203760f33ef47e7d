/*
 * Three public constructors choose move-and-rotate, move only or rotate only by setting
 * hasPosition and hasRotation. The client adds the deltas and applies the rotation only where the
 * matching flag is set, and sets onGround in every case.
 */
package selbevik.witherstormmod.common.packet;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * A relative move in 1/4096 blocks, a rotation in 256ths of a turn, or both.
 */
public class UpdateStormPositionMessage extends DistantStormMessage
{
	private final boolean hasPosition;
	private final boolean hasRotation;
	private final short xa;
	private final short ya;
	private final short za;
	private final byte yRot;
	private final byte xRot;
	private final boolean onGround;
	
	/**
	 * Fields a variant does not use are filled with zero.
	 */
	private UpdateStormPositionMessage(List<Integer> applicable, int entityId, boolean hasPosition, short xa, short ya, short za, boolean hasRotation, byte yRot, byte xRot, boolean onGround)
	{
		super(applicable, entityId);
		this.hasPosition = hasPosition;
		this.xa = xa;
		this.ya = ya;
		this.za = za;
		this.hasRotation = hasRotation;
		this.yRot = yRot;
		this.xRot = xRot;
		this.onGround = onGround;
	}
	
	public UpdateStormPositionMessage(List<Integer> applicable, int entityId, short xa, short ya, short za, byte yRot, byte xRot, boolean onGround)
	{
		this(applicable, entityId, true, xa, ya, za, true, yRot, xRot, onGround);
	}
	
	public UpdateStormPositionMessage(List<Integer> applicable, int entityId, short xa, short ya, short za, boolean onGround)
	{
		this(applicable, entityId, true, xa, ya, za, false, (byte)0, (byte)0, onGround);
	}
	
	public UpdateStormPositionMessage(List<Integer> applicable, int entityId, byte yRot, byte xRot, boolean onGround)
	{
		this(applicable, entityId, false, (short)0, (short)0, (short)0, true, yRot, xRot, onGround);
	}
	
	public UpdateStormPositionMessage(FriendlyByteBuf buffer)
	{
		super(buffer);
		this.hasPosition = buffer.readBoolean();
		this.xa = buffer.readShort();
		this.ya = buffer.readShort();
		this.za = buffer.readShort();
		this.hasRotation = buffer.readBoolean();
		this.yRot = buffer.readByte();
		this.xRot = buffer.readByte();
		this.onGround = buffer.readBoolean();
	}
	
	@Override
	protected void write(FriendlyByteBuf buffer)
	{
		// Every field goes out whatever the flags say, so after the base fields the layout is a
		// fixed 11 bytes: 1 + 6 + 1 + 2 + 1.
		buffer.writeBoolean(this.hasPosition);
		buffer.writeShort(this.xa);
		buffer.writeShort(this.ya);
		buffer.writeShort(this.za);
		buffer.writeBoolean(this.hasRotation);
		buffer.writeByte(this.yRot);
		buffer.writeByte(this.xRot);
		buffer.writeBoolean(this.onGround);
	}
	
	@Override
	protected void apply(ClientLevel level, WitherStormEntity storm)
	{
		if (storm == null)
			return;
		// Example: xa of 2048 moves x by 0.5 blocks; a short ends at 32767, so one message moves
		// less than 8 blocks per axis.
		if (this.hasPosition)
			storm.m_6034_(storm.m_20185_() + this.xa / 4096.0D, storm.m_20186_() + this.ya / 4096.0D, storm.m_20189_() + this.za / 4096.0D);
		if (this.hasRotation)
			applyRotation(storm, this.yRot, this.xRot);
		// Set even when both flags are false.
		storm.m_6853_(this.onGround);
	}
}

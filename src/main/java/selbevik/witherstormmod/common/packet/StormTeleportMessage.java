/*
 * Captures a storm's full coordinates, its rotations packed to bytes and its on-ground flag. These
 * are written after the base fields and read back in the same order, and the client sets them on
 * its copy outright.
 */
package selbevik.witherstormmod.common.packet;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * The storm's absolute position and rotation, sent when a relative move cannot carry it.
 */
public class StormTeleportMessage extends DistantStormMessage
{
	private final double x;
	private final double y;
	private final double z;
	private final byte yRot;
	private final byte xRot;
	private final boolean onGround;
	
	public StormTeleportMessage(List<Integer> applicable, WitherStormEntity storm)
	{
		super(applicable, storm.m_19879_());
		this.x = storm.m_20185_();
		this.y = storm.m_20186_();
		this.z = storm.m_20189_();
		// Degrees become 256ths of a turn: 90° gives 64, while 270° gives 192, which the byte cast
		// stores as -64; unpackDegrees turns -64 back into -90°, the same heading.
		this.yRot = (byte)Mth.m_14143_(storm.m_146908_() * 256.0F / 360.0F);
		this.xRot = (byte)Mth.m_14143_(storm.m_146909_() * 256.0F / 360.0F);
		this.onGround = storm.m_20096_();
	}
	
	public StormTeleportMessage(FriendlyByteBuf buffer)
	{
		super(buffer);
		this.x = buffer.readDouble();
		this.y = buffer.readDouble();
		this.z = buffer.readDouble();
		this.yRot = buffer.readByte();
		this.xRot = buffer.readByte();
		this.onGround = buffer.readBoolean();
	}
	
	@Override
	protected void write(FriendlyByteBuf buffer)
	{
		buffer.writeDouble(this.x);
		buffer.writeDouble(this.y);
		buffer.writeDouble(this.z);
		buffer.writeByte(this.yRot);
		buffer.writeByte(this.xRot);
		buffer.writeBoolean(this.onGround);
	}
	
	@Override
	protected void apply(ClientLevel level, WitherStormEntity storm)
	{
		// Without a copy there is nothing to move.
		if (storm == null)
			return;
		storm.m_6034_(this.x, this.y, this.z);
		applyRotation(storm, this.yRot, this.xRot);
		// The flag is set from the message, not worked out from the new position.
		storm.m_6853_(this.onGround);
	}
}

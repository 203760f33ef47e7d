/*
 * Snapshots a storm's UUID, coordinates, three rotations and phase so a client can show or refresh
 * that storm. write and the buffer constructor must keep the same field order: two UUID longs,
 * three doubles, three floats, one int. apply either updates the client's storm or first builds
 * one under the sent entity id.
 */
package selbevik.witherstormmod.common.packet;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;

import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModEntityTypes;

/**
 * The storm's full state; the client adds a copy of the storm, or refreshes the one it has.
 */
public class WitherStormToDistantRendererMessage extends DistantStormMessage
{
	private final UUID uuid;
	private final double x;
	private final double y;
	private final double z;
	private final float yRot;
	private final float xRot;
	private final float yHeadRot;
	private final int phase;
	
	public WitherStormToDistantRendererMessage(List<Integer> applicable, WitherStormEntity storm)
	{
		super(applicable, storm.m_19879_());
		this.uuid = storm.m_20148_();
		this.x = storm.m_20185_();
		this.y = storm.m_20186_();
		this.z = storm.m_20189_();
		this.yRot = storm.m_146908_();
		this.xRot = storm.m_146909_();
		this.yHeadRot = storm.m_6080_();
		this.phase = storm.getPhase();
	}
	
	public WitherStormToDistantRendererMessage(FriendlyByteBuf buffer)
	{
		super(buffer);
		// The UUID is rebuilt from its most significant and then its least significant 64 bits,
		// the order write emits them.
		this.uuid = new UUID(buffer.readLong(), buffer.readLong());
		this.x = buffer.readDouble();
		this.y = buffer.readDouble();
		this.z = buffer.readDouble();
		this.yRot = buffer.readFloat();
		this.xRot = buffer.readFloat();
		this.yHeadRot = buffer.readFloat();
		this.phase = buffer.readInt();
	}
	
	@Override
	protected void write(FriendlyByteBuf buffer)
	{
		buffer.writeLong(this.uuid.getMostSignificantBits());
		buffer.writeLong(this.uuid.getLeastSignificantBits());
		buffer.writeDouble(this.x);
		buffer.writeDouble(this.y);
		buffer.writeDouble(this.z);
		buffer.writeFloat(this.yRot);
		buffer.writeFloat(this.xRot);
		buffer.writeFloat(this.yHeadRot);
		buffer.writeInt(this.phase);
	}
	
	@Override
	protected void apply(ClientLevel level, WitherStormEntity storm)
	{
		// With no client entity under this id, a new storm is created, given the server's entity
		// id and added to the level through m_104627_, so later messages with that id find it.
		if (storm == null)
		{
			storm = WitherStormModEntityTypes.WITHER_STORM.get().create(level);
			storm.m_20234_(this.entityId);
			level.m_104627_(this.entityId, storm);
		}
		// Every field is set on both paths, so a refresh overwrites all of the client's values
		// even when only some changed.
		storm.m_20084_(this.uuid);
		storm.m_6034_(this.x, this.y, this.z);
		storm.m_146922_(this.yRot);
		storm.m_146926_(this.xRot);
		storm.m_5616_(this.yHeadRot);
		storm.setPhase(this.phase);
	}
}

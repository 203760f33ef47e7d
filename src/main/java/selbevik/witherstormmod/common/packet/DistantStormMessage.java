package selbevik.witherstormmod.common.packet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import selbevik.crackerslib.common.packet.Packet;
import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * A message about one storm that also carries the ids of every storm in its level. On the client,
 * copies of storms that are no longer in that list are dropped, then the message is applied to the
 * copy of its storm, found by id.
 */
public abstract class DistantStormMessage extends Packet
{
	protected final List<Integer> applicable;
	protected final int entityId;
	
	protected DistantStormMessage(List<Integer> applicable, int entityId)
	{
		this.applicable = applicable;
		this.entityId = entityId;
	}
	
	protected DistantStormMessage(FriendlyByteBuf buffer)
	{
		int size = buffer.readInt();
		this.applicable = new ArrayList<>();
		for (int i = 0; i < size; i++)
			this.applicable.add(buffer.readInt());
		this.entityId = buffer.readInt();
	}
	
	@Override
	public void encode(FriendlyByteBuf buffer)
	{
		buffer.writeInt(this.applicable.size());
		this.applicable.forEach(buffer::writeInt);
		buffer.writeInt(this.entityId);
		this.write(buffer);
	}
	
	protected abstract void write(FriendlyByteBuf buffer);
	
	/**
	 * Called with the storm's copy in the client level, or null when the client has none.
	 */
	protected abstract void apply(ClientLevel level, WitherStormEntity storm);
	
	@Override
	public void handle(NetworkEvent.Context context)
	{
		ClientLevel level = Minecraft.m_91087_().f_91073_;
		if (level == null)
			return;
		List<Entity> copies = new ArrayList<>();
		level.m_104735_().forEach(copies::add);
		for (Entity entity : copies)
		{
			if (entity instanceof WitherStormEntity && !this.applicable.contains(entity.m_19879_()))
				level.m_171642_(entity.m_19879_(), Entity.RemovalReason.DISCARDED);
		}
		this.apply(level, level.m_6815_(this.entityId) instanceof WitherStormEntity storm ? storm : null);
	}
	
	/**
	 * Unpacks degrees from a byte, as the server packed them.
	 */
	protected static float unpackDegrees(byte packed)
	{
		return packed * 360.0F / 256.0F;
	}
	
	protected static void applyRotation(WitherStormEntity storm, byte yRot, byte xRot)
	{
		storm.m_146922_(unpackDegrees(yRot));
		storm.m_146926_(unpackDegrees(xRot));
	}
}

/*
 * Takes the storm's changed synced values when built, writes the count and then each value, and on
 * the client loads them into the copy's entity data.
 */
package selbevik.witherstormmod.common.packet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.SynchedEntityData;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * The storm's synced values that changed since the last message; building it takes them from the
 * entity's data.
 */
public class StormMetadataMessage extends DistantStormMessage
{
	private final List<SynchedEntityData.DataValue<?>> values;
	
	public StormMetadataMessage(List<Integer> applicable, int entityId, SynchedEntityData data)
	{
		super(applicable, entityId);
		// Only values marked changed are taken here, so a message carries a partial set, not the
		// full data.
		this.values = data.m_135378_();
	}
	
	public StormMetadataMessage(FriendlyByteBuf buffer)
	{
		super(buffer);
		int size = buffer.readInt();
		this.values = new ArrayList<>();
		// Each value reads its own id and serializer from the buffer, matching what write puts
		// there for it.
		for (int i = 0; i < size; i++)
			this.values.add(SynchedEntityData.DataValue.m_252860_(buffer));
	}
	
	@Override
	protected void write(FriendlyByteBuf buffer)
	{
		buffer.writeInt(this.values.size());
		this.values.forEach(value -> value.m_252897_(buffer));
	}
	
	@Override
	protected void apply(ClientLevel level, WitherStormEntity storm)
	{
		// Without a copy the values are dropped; the next message carries only later changes.
		if (storm != null)
			storm.m_20088_().m_135356_(this.values);
	}
}

/*
 * Writes nothing past the base fields, so on the wire it is only the id list and the storm id.
 */
package selbevik.witherstormmod.common.packet;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * The client drops its copy of the storm.
 */
public class RemoveStormFromDistantRendererMessage extends DistantStormMessage
{
	public RemoveStormFromDistantRendererMessage(List<Integer> applicable, WitherStormEntity storm)
	{
		// The caller supplies the id list; if it already leaves this storm out, the base handler
		// drops the copy before apply runs.
		super(applicable, storm.m_19879_());
	}
	
	public RemoveStormFromDistantRendererMessage(FriendlyByteBuf buffer)
	{
		super(buffer);
	}
	
	@Override
	protected void write(FriendlyByteBuf buffer)
	{
	}
	
	@Override
	protected void apply(ClientLevel level, WitherStormEntity storm)
	{
		// Uses the id directly rather than the looked-up storm, so it still runs when storm is
		// null.
		level.m_171642_(this.entityId, Entity.RemovalReason.DISCARDED);
	}
}

/*
 * Carries one vector from a server storm to clients. The first constructor takes it from the
 * storm's m_20184_, write sends x, y, z as three doubles, and the buffer constructor reads them
 * back in that same order after super(buffer). apply passes the vector to the client storm's
 * m_20256_.
 */
package selbevik.witherstormmod.common.packet;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class UpdateStormVelocityMessage extends DistantStormMessage
{
	private final Vec3 velocity;
	
	public UpdateStormVelocityMessage(List<Integer> applicable, WitherStormEntity storm)
	{
		super(applicable, storm.m_19879_());
		this.velocity = storm.m_20184_();
	}
	
	public UpdateStormVelocityMessage(FriendlyByteBuf buffer)
	{
		super(buffer);
		this.velocity = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
	}
	
	@Override
	protected void write(FriendlyByteBuf buffer)
	{
		buffer.writeDouble(this.velocity.x);
		buffer.writeDouble(this.velocity.y);
		buffer.writeDouble(this.velocity.z);
	}
	
	@Override
	protected void apply(ClientLevel level, WitherStormEntity storm)
	{
		// A null storm means the client has no entity under this id, and this message only updates
		// an existing storm, never creates one.
		if (storm != null)
			storm.m_20256_(this.velocity);
	}
}

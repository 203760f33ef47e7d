/*
 * Carries a syncable config value as its id followed by the value's own written data. The decoding
 * side reads only the id and keeps the buffer, so the remaining bytes are left for whoever reads
 * them through getBuffer.
 */
package selbevik.witherstormmod.common.packet;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

import selbevik.witherstormmod.common.config.SyncableConfigValue;

@Deprecated
public class SyncConfigValueMessage extends Message<SyncConfigValueMessage>
{
	private ResourceLocation id;
	private final SyncableConfigValue<?> value;
	private FriendlyByteBuf buffer;
	
	/**
	 * Sending-side constructor; encode needs value, so it must only be called on instances built
	 * this way.
	 */
	public SyncConfigValueMessage(SyncableConfigValue<?> value)
	{
		super(true);
		this.id = value.getId();
		this.value = value;
	}
	
	public SyncConfigValueMessage()
	{
		super(false);
		this.value = null;
	}
	
	public ResourceLocation getId()
	{
		return this.id;
	}
	
	public FriendlyByteBuf getBuffer()
	{
		return this.buffer;
	}
	
	@Override
	public void encode(FriendlyByteBuf buffer)
	{
		super.encode(buffer);
		buffer.m_130085_(this.id);
		this.value.write(buffer);
	}
	
	@Override
	public void decode(SyncConfigValueMessage message, FriendlyByteBuf buffer) throws IllegalArgumentException, IndexOutOfBoundsException
	{
		message.id = buffer.m_130281_();
		// The value bytes stay unread here; the same buffer object is kept so they can be read
		// later in the order encode wrote them.
		message.buffer = buffer;
	}
	
	@Override
	public Runnable getProcessor(SyncConfigValueMessage message, NetworkEvent.Context context)
	{
		return () -> {};
	}
}

// Stand-in for Minecraft: a Netty buffer with the host's VarInt, string and enum encodings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf
{
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source)
	{
		this.source = source;
	}

	private FriendlyByteBuf writeVarInt(int value)
	{
		while ((value & -128) != 0)
		{
			this.source.writeByte(value & 127 | 128);
			value >>>= 7;
		}
		this.source.writeByte(value);
		return this;
	}

	private int readVarInt()
	{
		int value = 0;
		int shift = 0;
		byte b;
		do
		{
			b = this.source.readByte();
			value |= (b & 127) << shift;
			shift += 7;
			if (shift > 35)
				throw new RuntimeException("VarInt too big");
		}
		while ((b & 128) != 0);
		return value;
	}

	public FriendlyByteBuf m_130068_(Enum<?> value)
	{
		return this.writeVarInt(value.ordinal());
	}

	public <T extends Enum<T>> T m_130066_(Class<T> clazz)
	{
		return clazz.getEnumConstants()[this.readVarInt()];
	}

	public FriendlyByteBuf m_130070_(String value)
	{
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		this.writeVarInt(bytes.length);
		this.source.writeBytes(bytes);
		return this;
	}

	/**
	 * No length limit is checked here; Minecraft's version refuses strings over 32767 characters
	 * when writing or reading.
	 */
	public String m_130277_()
	{
		byte[] bytes = new byte[this.readVarInt()];
		this.source.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public ByteBuf writeInt(int value) { return this.source.writeInt(value); }
	public int readInt() { return this.source.readInt(); }
	public ByteBuf writeShort(int value) { return this.source.writeShort(value); }
	public short readShort() { return this.source.readShort(); }
	public ByteBuf writeByte(int value) { return this.source.writeByte(value); }
	public byte readByte() { return this.source.readByte(); }
	public ByteBuf writeFloat(float value) { return this.source.writeFloat(value); }
	public float readFloat() { return this.source.readFloat(); }
	public ByteBuf writeDouble(double value) { return this.source.writeDouble(value); }
	public double readDouble() { return this.source.readDouble(); }
	public ByteBuf writeLong(long value) { return this.source.writeLong(value); }
	public long readLong() { return this.source.readLong(); }
	public ByteBuf writeBoolean(boolean value) { return this.source.writeBoolean(value); }
	public boolean readBoolean() { return this.source.readBoolean(); }
}

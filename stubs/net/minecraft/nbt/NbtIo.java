// Stand-in for Minecraft: reads and writes compounds as gzipped binary NBT files.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo
{
	private static final List<Class<?>> TYPES = List.of(Void.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, byte[].class, String.class, ListTag.class, CompoundTag.class, int[].class, long[].class);

	public static void write(CompoundTag tag, Path file) throws IOException
	{
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file))))
		{
			out.writeByte(10);
			out.writeUTF("");
			writeValue(out, tag);
		}
	}

	public static CompoundTag read(Path file) throws IOException
	{
		return read(Files.newInputStream(file));
	}

	public static CompoundTag read(InputStream stream) throws IOException
	{
		try (DataInputStream in = new DataInputStream(new GZIPInputStream(stream)))
		{
			in.readByte();
			in.readUTF();
			return (CompoundTag)readValue(in, 10);
		}
	}

	private static int typeOf(Object value)
	{
		return TYPES.indexOf(value.getClass());
	}

	/**
	 * Byte arrays (NBT type 7) are neither written nor read here, although the NBT format has
	 * them.
	 */
	private static void writeValue(DataOutputStream out, Object value) throws IOException
	{
		if (value instanceof Byte b) out.writeByte(b);
		else if (value instanceof Short s) out.writeShort(s);
		else if (value instanceof Integer i) out.writeInt(i);
		else if (value instanceof Long l) out.writeLong(l);
		else if (value instanceof Float f) out.writeFloat(f);
		else if (value instanceof Double d) out.writeDouble(d);
		else if (value instanceof String s) out.writeUTF(s);
		else if (value instanceof int[] ints)
		{
			out.writeInt(ints.length);
			for (int i : ints) out.writeInt(i);
		}
		else if (value instanceof long[] longs)
		{
			out.writeInt(longs.length);
			for (long l : longs) out.writeLong(l);
		}
		else if (value instanceof ListTag list)
		{
			out.writeByte(list.isEmpty() ? 0 : typeOf(list.get(0)));
			out.writeInt(list.size());
			for (Object element : list) writeValue(out, element);
		}
		else if (value instanceof CompoundTag compound)
		{
			for (Map.Entry<String, Object> entry : compound.values.entrySet())
			{
				out.writeByte(typeOf(entry.getValue()));
				out.writeUTF(entry.getKey());
				writeValue(out, entry.getValue());
			}
			out.writeByte(0);
		}
		else
			throw new IOException("Cannot write " + value.getClass());
	}

	private static Object readValue(DataInputStream in, int type) throws IOException
	{
		switch (type)
		{
			case 1: return in.readByte();
			case 2: return in.readShort();
			case 3: return in.readInt();
			case 4: return in.readLong();
			case 5: return in.readFloat();
			case 6: return in.readDouble();
			case 8: return in.readUTF();
			case 9:
			{
				int elementType = in.readByte();
				int size = in.readInt();
				ListTag list = new ListTag();
				for (int i = 0; i < size; i++) list.add(readValue(in, elementType));
				return list;
			}
			case 10:
			{
				CompoundTag compound = new CompoundTag();
				for (int t = in.readByte(); t != 0; t = in.readByte())
				{
					String key = in.readUTF();
					compound.values.put(key, readValue(in, t));
				}
				return compound;
			}
			case 11:
			{
				int[] ints = new int[in.readInt()];
				for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
				return ints;
			}
			case 12:
			{
				long[] longs = new long[in.readInt()];
				for (int i = 0; i < longs.length; i++) longs[i] = in.readLong();
				return longs;
			}
			default: throw new IOException("Unknown tag type " + type);
		}
	}
}

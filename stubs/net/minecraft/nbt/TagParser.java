// Stand-in for Minecraft: parses NBT typed as text, such as {Phase:6,Motion:[0.5d,0.0d,0.0d]}.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class TagParser
{
	public static CompoundTag readCompound(StringReader reader) throws CommandSyntaxException
	{
		expect(reader, '{');
		CompoundTag tag = new CompoundTag();
		reader.skipWhitespace();
		while (reader.canRead() && reader.peek() != '}')
		{
			String key = reader.peek() == '"' ? readQuoted(reader) : reader.readUnquotedString();
			if (key.isEmpty())
				throw CommandSyntaxException.error("Expected key", reader);
			expect(reader, ':');
			tag.putValue(key, readValue(reader));
			reader.skipWhitespace();
			// The comma is optional here, so {a:1 b:2} parses; Minecraft's parser requires a comma
			// between entries.
			if (reader.canRead() && reader.peek() == ',')
				reader.skip();
			reader.skipWhitespace();
		}
		expect(reader, '}');
		return tag;
	}

	/**
	 * Unlike Minecraft's parser, only [I; typed arrays are read (no [B; or [L;), a list may mix
	 * element types, and strings take only double quotes with no escapes.
	 */
	private static Object readValue(StringReader reader) throws CommandSyntaxException
	{
		reader.skipWhitespace();
		if (!reader.canRead())
			throw CommandSyntaxException.error("Expected value", reader);
		if (reader.peek() == '{')
			return readCompound(reader);
		if (reader.peek() == '"')
			return readQuoted(reader);
		if (reader.getRemaining().startsWith("[I;"))
		{
			reader.setCursor(reader.getCursor() + 3);
			ListTag ints = new ListTag();
			while (reader.canRead() && reader.peek() != ']')
			{
				reader.skipWhitespace();
				ints.add(reader.readInt());
				reader.skipWhitespace();
				if (reader.canRead() && reader.peek() == ',')
					reader.skip();
			}
			expect(reader, ']');
			return ints.stream().mapToInt(i -> (Integer)i).toArray();
		}
		if (reader.peek() == '[')
		{
			reader.skip();
			ListTag list = new ListTag();
			reader.skipWhitespace();
			while (reader.canRead() && reader.peek() != ']')
			{
				list.add(readValue(reader));
				reader.skipWhitespace();
				if (reader.canRead() && reader.peek() == ',')
					reader.skip();
				reader.skipWhitespace();
			}
			expect(reader, ']');
			return list;
		}
		String text = reader.readUnquotedString();
		if (text.equals("true") || text.equals("false"))
			return (byte)(text.equals("true") ? 1 : 0);
		try
		{
			char suffix = Character.toLowerCase(text.charAt(text.length() - 1));
			String number = text.substring(0, text.length() - 1);
			switch (suffix)
			{
				case 'b': return Byte.parseByte(number);
				case 's': return Short.parseShort(number);
				case 'l': return Long.parseLong(number);
				case 'f': return Float.parseFloat(number);
				case 'd': return Double.parseDouble(number);
				default: return text.contains(".") ? Double.parseDouble(text) : Integer.parseInt(text);
			}
		}
		catch (RuntimeException e)
		{
			return text;
		}
	}

	private static String readQuoted(StringReader reader) throws CommandSyntaxException
	{
		expect(reader, '"');
		StringBuilder builder = new StringBuilder();
		while (reader.canRead() && reader.peek() != '"')
			builder.append(reader.read());
		expect(reader, '"');
		return builder.toString();
	}

	private static void expect(StringReader reader, char c) throws CommandSyntaxException
	{
		reader.skipWhitespace();
		if (!reader.canRead() || reader.peek() != c)
			throw CommandSyntaxException.error("Expected '" + c + "'", reader);
		reader.skip();
	}
}

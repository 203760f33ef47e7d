// Stand-in for Brigadier (not served): a cursor over the typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader
{
	private final String string;
	private int cursor;

	public StringReader(String string)
	{
		this.string = string;
	}

	public String getString() { return this.string; }
	public int getCursor() { return this.cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public String getRemaining() { return this.string.substring(this.cursor); }
	public boolean canRead() { return this.cursor < this.string.length(); }
	public char peek() { return this.string.charAt(this.cursor); }
	public char read() { return this.string.charAt(this.cursor++); }
	public void skip() { this.cursor++; }

	public void skipWhitespace()
	{
		while (this.canRead() && Character.isWhitespace(this.peek()))
			this.skip();
	}

	public static boolean isAllowedInUnquotedString(char c)
	{
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
	}

	public String readUnquotedString()
	{
		int start = this.cursor;
		while (this.canRead() && isAllowedInUnquotedString(this.peek()))
			this.skip();
		return this.string.substring(start, this.cursor);
	}

	private String readNumber()
	{
		int start = this.cursor;
		while (this.canRead() && (Character.isDigit(this.peek()) || this.peek() == '.' || this.peek() == '-'))
			this.skip();
		return this.string.substring(start, this.cursor);
	}

	/**
	 * An empty number fails here as an invalid integer, where Brigadier throws its
	 * expected-integer error; readDouble behaves the same.
	 */
	public int readInt() throws CommandSyntaxException
	{
		int start = this.cursor;
		String number = this.readNumber();
		try
		{
			return Integer.parseInt(number);
		}
		catch (NumberFormatException e)
		{
			this.cursor = start;
			throw CommandSyntaxException.error("Invalid integer '" + number + "'", this);
		}
	}

	public double readDouble() throws CommandSyntaxException
	{
		int start = this.cursor;
		String number = this.readNumber();
		try
		{
			return Double.parseDouble(number);
		}
		catch (NumberFormatException e)
		{
			this.cursor = start;
			throw CommandSyntaxException.error("Invalid double '" + number + "'", this);
		}
	}

	/**
	 * Only an unquoted word is read, whereas Brigadier also accepts a quoted value.
	 */
	public boolean readBoolean() throws CommandSyntaxException
	{
		int start = this.cursor;
		String value = this.readUnquotedString();
		if (value.equals("true"))
			return true;
		if (value.equals("false"))
			return false;
		this.cursor = start;
		throw CommandSyntaxException.error("Invalid bool, expected true or false but found '" + value + "'", this);
	}
}

// Stand-in for Brigadier (not served): a parse or command error, with where it happened.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception
{
	private final Message message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(Message message, String input, int cursor)
	{
		super(message.getString(), null, false, false);
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	public CommandSyntaxException(Message message)
	{
		this(message, null, -1);
	}

	public static CommandSyntaxException error(String text, StringReader reader)
	{
		return new CommandSyntaxException(() -> text, reader.getString(), reader.getCursor());
	}

	public Message getRawMessage() { return this.message; }
	public String getInput() { return this.input; }
	public int getCursor() { return this.cursor; }

	@Override
	public String getMessage()
	{
		if (this.input == null || this.cursor < 0)
			return this.message.getString();
		// Shows all input before the cursor, unlike Brigadier, which shows at most its last ten
		// characters, after "..." when more were cut.
		return this.message.getString() + " at position " + this.cursor + ": " + this.input.substring(0, this.cursor) + "<--[HERE]";
	}
}

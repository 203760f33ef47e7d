// Stand-in for Minecraft: who runs a command, at what permission level, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;

public class CommandSourceStack implements SharedSuggestionProvider
{
	private final BiConsumer<Component, Boolean> output;
	private final int permissionLevel;

	/**
	 * output takes each feedback line and whether it is a failure.
	 */
	public CommandSourceStack(BiConsumer<Component, Boolean> output, int permissionLevel)
	{
		this.output = output;
		this.permissionLevel = permissionLevel;
	}

	public boolean m_6761_(int level)
	{
		return this.permissionLevel >= level;
	}

	public void m_81354_(Component message, boolean allowLogging)
	{
		this.output.accept(message, false);
	}

	public void m_81352_(Component message)
	{
		this.output.accept(message, true);
	}
}

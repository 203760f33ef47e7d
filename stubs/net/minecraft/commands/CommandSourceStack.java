// Stand-in for Minecraft: who runs a command, at what permission level, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack implements SharedSuggestionProvider
{
	private final BiConsumer<Component, Boolean> output;
	private final int permissionLevel;
	private final ServerLevel level;

	/**
	 * output takes each feedback line and whether it is a failure.
	 */
	public CommandSourceStack(BiConsumer<Component, Boolean> output, int permissionLevel, ServerLevel level)
	{
		this.output = output;
		this.permissionLevel = permissionLevel;
		this.level = level;
	}

	public ServerLevel m_81372_()
	{
		return this.level;
	}

	/**
	 * Commands from the server console run at the world spawn.
	 */
	public BlockPos getBlockPosition()
	{
		return new BlockPos(0, 64, 0);
	}

	public MinecraftServer getServer()
	{
		return this.level.m_7654_();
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

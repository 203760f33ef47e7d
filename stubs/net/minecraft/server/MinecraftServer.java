// Stand-in for Minecraft: the server, with its three dimensions, its mod configs and its command dispatcher.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.config.ConfigTracker;

public class MinecraftServer
{
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(new ResourceLocation("minecraft", "overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(new ResourceLocation("minecraft", "the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(new ResourceLocation("minecraft", "the_end"));
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Path worldFolder;

	public MinecraftServer(Path worldFolder)
	{
		this.worldFolder = worldFolder;
		for (ResourceKey<Level> key : new ResourceKey[] { OVERWORLD, NETHER, END })
			this.levels.put(key, new ServerLevel(this, key));
	}

	/**
	 * Loads the mod configs from the world folder and builds the command tree.
	 */
	public void start()
	{
		ConfigTracker.INSTANCE.loadConfigs(this.worldFolder);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.dispatcher));
	}

	public void stop()
	{
		ConfigTracker.INSTANCE.saveConfigs();
	}

	public Iterable<ServerLevel> m_129785_()
	{
		return this.levels.values();
	}

	public CommandDispatcher<CommandSourceStack> getCommands()
	{
		return this.dispatcher;
	}

	/**
	 * Runs a command as an operator (permission level 4); a syntax error is sent as a failure.
	 */
	public int runCommand(String command, BiConsumer<Component, Boolean> output)
	{
		CommandSourceStack source = new CommandSourceStack(output, 4);
		try
		{
			return this.dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		}
		catch (CommandSyntaxException e)
		{
			output.accept(Component.m_237113_(e.getMessage()), true);
			return 0;
		}
	}
}

/*
 * Registers admin commands under witherstormmod chunks that read and reset the chunk-loading
 * record a level keeps for wither storms. The get subcommand reads the level's chunk-holder
 * capability and prints one line per storm UUID with its loaded chunk count, stored position and
 * pending queue size, then a summary line. The refresh subcommand resets that record for all
 * storms, or for one storm when an entity argument is given. Each handler sends an error message
 * when the level lacks the capability, and returns a count as the command result.
 */
package selbevik.witherstormmod.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;

import selbevik.witherstormmod.common.capability.WitherStormChunkHolder;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModCapabilities;

public class LoadedChunksCommands
{
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
	{
		// Both trees start from the same root literal, gated by a level-2 check on the source;
		// Brigadier merges nodes with equal names on register, so get and refresh end up as
		// siblings under one witherstormmod chunks node.
		LiteralArgumentBuilder<CommandSourceStack> checkLoadedChunks = Commands.m_82127_("witherstormmod").requires(commandSource -> commandSource.m_6761_(2));
		
		checkLoadedChunks.then(Commands.m_82127_("chunks").then(Commands.m_82127_("get").executes(LoadedChunksCommands::checkChunks)));
		
		dispatcher.register(checkLoadedChunks);
		
		LiteralArgumentBuilder<CommandSourceStack> refreshLoadedChunks = Commands.m_82127_("witherstormmod").requires(commandSource -> commandSource.m_6761_(2));
		
		// refresh runs refreshChunks when no argument follows, and refreshChunksSpecified when an
		// entity is given as the witherstorm argument.
		refreshLoadedChunks.then(Commands.m_82127_("chunks").then(Commands.m_82127_("refresh").
				then(Commands.m_82129_("witherstorm", EntityArgument.m_91449_()).executes(LoadedChunksCommands::refreshChunksSpecified))
				.executes(LoadedChunksCommands::refreshChunks)));
		
		dispatcher.register(refreshLoadedChunks);
	}
	
	private static int checkChunks(CommandContext<CommandSourceStack> context) throws CommandSyntaxException
	{
		CommandSourceStack source = context.getSource();
		ServerLevel world = source.m_81372_();
		int loadedChunks = 0;
		// The capability is looked up on the sender's own level, so only storms recorded in that
		// dimension are listed.
		Optional<WitherStormChunkHolder> optional = world.getCapability(WitherStormModCapabilities.WITHER_STORM_CHUNKS_CAPABILITY).resolve();
		if (optional.isPresent()) 
		{
			WitherStormChunkHolder stormChunks = optional.get();
			for (Map.Entry<UUID, List<ChunkPos>> entry : stormChunks.getLoadedChunks().entrySet())
			{
				UUID uuid = entry.getKey();
				List<ChunkPos> loaded = entry.getValue();
				// The position and the pending queue are fetched by the same UUID key from
				// separate maps held by the chunk holder.
				BlockPos pos = stormChunks.getStormPositions().get(uuid);
				Queue<ChunkPos> toLoad = stormChunks.getChunksToLoad().get(uuid);
				// The command result is the size of the last entry visited, and stays zero when
				// there are no entries or no capability.
				loadedChunks = loaded.size();
				source.m_81354_(Component.m_237110_("commands.witherstormmod.chunks.get", uuid, loaded.size(), pos, toLoad.size()).m_130940_(ChatFormatting.GRAY), false);
			}
			// The summary compares the chunks held by all storms with the size of the collection
			// the level returns from m_8902_.
			source.m_81354_(Component.m_237110_("commands.witherstormmod.chunks.get.summary", stormChunks.getAllLoadedChunks().size(), world.m_8902_().size()).m_130940_(ChatFormatting.GOLD), false);
		}
		else
		{
			source.m_81352_(Component.m_237115_("commands.witherstormmod.chunks.error"));
		}
		return loadedChunks;
	}
	
	private static int refreshChunks(CommandContext<CommandSourceStack> context) throws CommandSyntaxException
	{
		CommandSourceStack source = context.getSource();
		ServerLevel world = source.m_81372_();
		int toRefresh = 0;
		Optional<WitherStormChunkHolder> optional = world.getCapability(WitherStormModCapabilities.WITHER_STORM_CHUNKS_CAPABILITY).resolve();
		if (optional.isPresent()) 
		{
			WitherStormChunkHolder stormChunks = optional.get();
			// The total is read before refresh() runs, so the message and the result give the
			// count held before the reset.
			toRefresh = stormChunks.getAllLoadedChunks().size();
			source.m_81354_(Component.m_237110_("commands.witherstormmod.chunks.refresh", toRefresh), false);
			stormChunks.refresh();
		}
		else
		{
			source.m_81352_(Component.m_237115_("commands.witherstormmod.chunks.error"));
		}
		return toRefresh;
	}
	
	private static int refreshChunksSpecified(CommandContext<CommandSourceStack> context) throws CommandSyntaxException
	{
		CommandSourceStack source = context.getSource();
		ServerLevel world = source.m_81372_();
		// A target that is not a wither storm gets the invalid-argument error and a result of
		// zero.
		Entity entity = EntityArgument.m_91452_(context, "witherstorm");
		int toRefresh = 0;
		if (entity instanceof WitherStormEntity storm)
		{
			Optional<WitherStormChunkHolder> optional = world.getCapability(WitherStormModCapabilities.WITHER_STORM_CHUNKS_CAPABILITY).resolve();
			if (optional.isPresent()) 
			{
				WitherStormChunkHolder stormChunks = optional.get();
				// This storm's chunk count is read by its UUID before refresh(storm), so the
				// reported number is the one held before the reset.
				toRefresh = stormChunks.getLoadedChunks().get(storm.m_20148_()).size();
				stormChunks.refresh(storm);
				source.m_81354_(Component.m_237110_("commands.witherstormmod.chunks.refresh.specified", toRefresh, storm.m_20148_()), false);
			}
			else
			{
				source.m_81352_(Component.m_237115_("commands.witherstormmod.chunks.error"));
			}
		}
		else
		{
			source.m_81352_(Component.m_237115_("commands.witherstormmod.entity.arg.invalid"));
		}
		return toRefresh;
	}
}

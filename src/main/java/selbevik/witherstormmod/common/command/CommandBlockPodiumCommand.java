/*
 * Registers the command tree "witherstormmod debug podium place|remove <dimension> <pos>" and runs
 * it by looking up the podium configured feature for the chosen dimension, then either placing it
 * or calling its remove at the given block. Each handler returns 1 when the feature call reports
 * true and 0 otherwise, so a failed placement and a caught exception give the same result.
 */
package selbevik.witherstormmod.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import selbevik.witherstormmod.common.init.WitherStormModFeatures;
import selbevik.witherstormmod.common.world.gen.feature.CommandBlockPodiumFeature;

public class CommandBlockPodiumCommand
{
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
	{
		// The requires predicate with level 2 sits on the root literal, so it gates both place and
		// remove, and both branches read the same dimension and pos arguments.
		LiteralArgumentBuilder<CommandSourceStack> podiumCommand = Commands.m_82127_("witherstormmod")
				.requires(commandSource -> commandSource.m_6761_(2))
					.then(Commands.m_82127_("debug")
							.then(Commands.m_82127_("podium")
									.then(Commands.m_82127_("place")
											.then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
													.then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
			                                                        .executes(CommandBlockPodiumCommand::place))))
									.then(Commands.m_82127_("remove")
											.then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
													.then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
			                                                        .executes(CommandBlockPodiumCommand::remove))))));
		
		dispatcher.register(podiumCommand);
	}
	
	private static int place(CommandContext<CommandSourceStack> context) throws CommandSyntaxException
	{
		ServerLevel world = DimensionArgument.m_88808_(context, "dimension");
		BlockPos pos = BlockPosArgument.m_118242_(context, "pos");
		int result = 0;
		try
		{
			// The configured feature is looked up per world by the podium feature's id, and its
			// place call gets the world, the generator from that world's chunk source, a fresh
			// random source and pos.
			if (WitherStormModFeatures.getConfiguredFeature(world, WitherStormModFeatures.COMMAND_BLOCK_PODIUM_FEATURE.getId()).m_203334_().m_224953_(world, world.m_7726_().m_8481_(), RandomSource.m_216327_(), pos))
				result = 1;
		}
		catch (Exception e)
		{
			// Any exception, including a failed lookup, is printed and leaves result at 0 rather
			// than failing the command.
			e.printStackTrace();
		}
		return result;
	}
	
	private static int remove(CommandContext<CommandSourceStack> context) throws CommandSyntaxException
	{
		ServerLevel world = DimensionArgument.m_88808_(context, "dimension");
		BlockPos pos = BlockPosArgument.m_118242_(context, "pos");
		int result = 0;
		try
		{
			// The raw cast only lets the next line reach the podium's own remove method; if the
			// registered feature is of another type, the failure shows up as an exception caught
			// below.
			ConfiguredFeature<NoneFeatureConfiguration, CommandBlockPodiumFeature> configured = (ConfiguredFeature)WitherStormModFeatures.getConfiguredFeature(world, WitherStormModFeatures.COMMAND_BLOCK_PODIUM_FEATURE.getId()).m_203334_();
			if (configured.f_65377_().remove(world, world.m_7726_().m_8481_(), RandomSource.m_216327_(), pos, configured.f_65378_()))
				result = 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}

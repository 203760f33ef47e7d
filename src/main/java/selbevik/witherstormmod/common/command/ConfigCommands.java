/*
 * Registers a witherstormmod config command tree that reads, changes or resets server config
 * values from chat. Each config name is parsed by ConfigArgument against
 * WitherStormModConfig.SERVER, so suggestions and type checks come from that holder's own values.
 * The set branch pairs a typed ConfigArgument with the matching Brigadier value parser for each
 * type and sends all of them into the generic set method. The get and default branches share one
 * untyped argument. Outcomes go back to the source as translated messages and as the command's
 * integer result.
 */
package selbevik.witherstormmod.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.BiFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.server.command.EnumArgument;

import selbevik.witherstormmod.common.command.argument.ConfigArgument;
import selbevik.witherstormmod.common.config.ConfigHolder;
import selbevik.witherstormmod.common.config.ReloadType;
import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.entity.ai.witherstorm.ultimatetarget.UltimateTargetManager;

public class ConfigCommands
{
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
	{
		// The whole tree sits behind the m_6761_(2) check on the source, so a source that fails it
		// cannot run any of the subcommands.
		LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("witherstormmod")
				.requires(src -> {
					return src.m_6761_(2);
				})
				.then(Commands.m_82127_("config")
					.then(Commands.m_82127_("set")
						.then(Commands.m_82129_("double", ConfigArgument.doubleArg(WitherStormModConfig.SERVER))
							.then(Commands.m_82129_("value", DoubleArgumentType.doubleArg())
								.executes(ctx -> {
									return set(ctx, "double", DoubleArgumentType::getDouble);
								})))
						.then(Commands.m_82129_("boolean", ConfigArgument.booleanArg(WitherStormModConfig.SERVER))
							.then(Commands.m_82129_("value", BoolArgumentType.bool())
								.executes(ctx -> {
									return set(ctx, "boolean", BoolArgumentType::getBool);
								})))
						.then(Commands.m_82129_("integer", ConfigArgument.integerArg(WitherStormModConfig.SERVER))
							.then(Commands.m_82129_("value", IntegerArgumentType.integer())
								.executes(ctx -> {
									return set(ctx, "integer", IntegerArgumentType::getInteger);
								})))
						.then(Commands.m_82129_("targetingType", ConfigArgument.arg(WitherStormModConfig.SERVER, UltimateTargetManager.TargetingType.class))
							.then(Commands.m_82129_("value", EnumArgument.enumArgument(UltimateTargetManager.TargetingType.class))
								.executes(ctx -> {
									// Enums have no ready-made getter like the other types, so the
									// value is fetched directly from the context as a
									// TargetingType.
									return set(ctx, "targetingType", (ctx1, arg) -> ctx1.getArgument(arg, UltimateTargetManager.TargetingType.class));
								}))))
					.then(Commands.m_82127_("get")
						.then(Commands.m_82129_("value", ConfigArgument.any(WitherStormModConfig.SERVER))
							.executes(ConfigCommands::get)))
					.then(Commands.m_82127_("default")
						.then(Commands.m_82129_("value", ConfigArgument.any(WitherStormModConfig.SERVER))
							.executes(ConfigCommands::setDefault))));
		
		dispatcher.register(command);
	}
	
	/**
	 * Returns 0 when the new value equals the current one or ConfigHolder.isValid rejects it, 1
	 * when it is stored, and 2 when it is stored but the setting's reload type is not NONE. For
	 * example, setting an integer from 5 to 5 gives 0 and the failure message.
	 */
	public static <T> int set(CommandContext<CommandSourceStack> context, String arg, BiFunction<CommandContext<CommandSourceStack>, String, T> valueGetter) throws CommandSyntaxException
	{
		CommandSourceStack source = context.getSource();
		ForgeConfigSpec.ConfigValue<T> config = ConfigArgument.get(context, arg);
		T value = valueGetter.apply(context, "value");
		if (!config.get().equals(value) && ConfigHolder.isValid(config, value))
		{
			config.set(value);
			source.m_81354_(Component.m_237110_("commands.witherstormmod.setConfig.set.success", ConfigHolder.getName(config), value), true);
			ReloadType reloadType = ConfigHolder.getReloadType(config);
			if (reloadType != ReloadType.NONE)
			{
				source.m_81354_(Component.m_237110_("commands.witherstormmod.setConfig.set.note", ConfigHolder.getName(config), reloadType).m_130940_(ChatFormatting.GOLD), false);
				return 2;
			}
			return 1;
		}
		else
		{
			source.m_81352_(Component.m_237115_("commands.witherstormmod.setConfig.set.fail"));
			return 0;
		}
	}
	
	public static int get(CommandContext<CommandSourceStack> context)
	{
		ForgeConfigSpec.ConfigValue<Object> config = ConfigArgument.get(context, "value");
		Object val = config.get();
		context.getSource().m_81354_(Component.m_237110_("commands.witherstormmod.getConfig.get", ConfigHolder.getName(config), config.get()), false);
		// The command result encodes the value: integers as themselves, booleans as 1 or 0,
		// doubles multiplied by ten and truncated toward zero (2.57 gives 25, -0.05 gives 0), and
		// anything else, such as an enum, as -1.
		if (val instanceof Integer integer)
			return integer;
		else if (val instanceof Boolean bool)
			return bool ? 1 : 0;
		else if (val instanceof Double decimal)
			return (int)(decimal*10.0D);
		else
			return -1;
	}
	
	/**
	 * Resets the named setting to its default and returns the same 0/1/2 results as set. A setting
	 * already at its default counts as a failure and reuses the set failure message.
	 */
	public static int setDefault(CommandContext<CommandSourceStack> context)
	{
		CommandSourceStack source = context.getSource();
		ForgeConfigSpec.ConfigValue<Object> config = ConfigArgument.get(context, "value");
		if (!config.get().equals(config.getDefault()))
		{
			config.set(config.getDefault());
			source.m_81354_(Component.m_237110_("commands.witherstormmod.setDefault.success", ConfigHolder.getName(config), config.get()), true);
			ReloadType reloadType = ConfigHolder.getReloadType(config);
			if (reloadType != ReloadType.NONE)
			{
				source.m_81354_(Component.m_237110_("commands.witherstormmod.setConfig.set.note", ConfigHolder.getName(config), reloadType).m_130940_(ChatFormatting.GOLD), false);
				return 2;
			}
			return 1;
		}
		else
		{
			source.m_81352_(Component.m_237115_("commands.witherstormmod.setConfig.set.fail"));
			return 0;
		}
	}
}

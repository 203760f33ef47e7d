// Stand-in for Minecraft: one entity, named by its UUID or, for a player, by name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntityArgument.Selector>
{
	public record Selector(String text) {}

	public static EntityArgument m_91449_()
	{
		return new EntityArgument();
	}

	@Override
	public Selector parse(StringReader reader) throws CommandSyntaxException
	{
		// Takes the next space-free word as plain text; unlike Minecraft, target selectors such as
		// @e get no parsing here.
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		if (start == reader.getCursor())
			throw CommandSyntaxException.error("Expected an entity", reader);
		return new Selector(reader.getString().substring(start, reader.getCursor()));
	}

	public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
	{
		String text = context.getArgument(name, Selector.class).text();
		for (ServerLevel level : context.getSource().getServer().m_129785_())
			for (Entity entity : level.m_8583_())
				if (entity.m_20148_().toString().equals(text) || entity instanceof ServerPlayer player && player.getName().equals(text))
					return entity;
		throw new CommandSyntaxException(() -> "No entity was found");
	}
}

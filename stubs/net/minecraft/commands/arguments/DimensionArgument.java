// Stand-in for Minecraft: a dimension id such as minecraft:the_nether.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class DimensionArgument implements ArgumentType<ResourceLocation>
{
	public static DimensionArgument m_88805_()
	{
		return new DimensionArgument();
	}

	@Override
	public ResourceLocation parse(StringReader reader)
	{
		int start = reader.getCursor();
		// Accepts any run of non-space characters, even an empty one; Minecraft reads a resource
		// location and rejects invalid characters.
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		return new ResourceLocation(reader.getString().substring(start, reader.getCursor()));
	}

	public static ServerLevel m_88808_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
	{
		ResourceLocation id = context.getArgument(name, ResourceLocation.class);
		ServerLevel level = context.getSource().getServer().getLevel(ResourceKey.create(id));
		if (level == null)
			throw new CommandSyntaxException(() -> "Unknown dimension: " + id);
		return level;
	}
}

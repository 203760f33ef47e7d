// Stand-in for Minecraft: a block position "x y z", where "~" or "~n" is relative to the command's source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates>
{
	public record Coordinates(int[] values, boolean[] relative) {}

	public static BlockPosArgument m_118239_()
	{
		return new BlockPosArgument();
	}

	/**
	 * Only "~" relative coordinates are read here; Minecraft's block position argument also
	 * accepts local "^ ^ ^" coordinates, which this stub rejects as syntax errors.
	 */
	@Override
	public Coordinates parse(StringReader reader) throws CommandSyntaxException
	{
		int[] values = new int[3];
		boolean[] relative = new boolean[3];
		for (int i = 0; i < 3; i++)
		{
			if (i > 0)
			{
				if (!reader.canRead() || reader.peek() != ' ')
					throw CommandSyntaxException.error("Incomplete (expected 3 coordinates)", reader);
				reader.skip();
			}
			relative[i] = reader.canRead() && reader.peek() == '~';
			if (relative[i])
				reader.skip();
			if (!relative[i] || reader.canRead() && reader.peek() != ' ')
				values[i] = reader.readInt();
		}
		return new Coordinates(values, relative);
	}

	/**
	 * Throws when the position is outside the build height (-64 to 319).
	 */
	public static BlockPos m_118242_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
	{
		Coordinates coordinates = context.getArgument(name, Coordinates.class);
		BlockPos origin = context.getSource().getBlockPosition();
		int[] base = { origin.getX(), origin.getY(), origin.getZ() };
		int[] result = new int[3];
		for (int i = 0; i < 3; i++)
			result[i] = coordinates.values()[i] + (coordinates.relative()[i] ? base[i] : 0);
		if (result[1] < -64 || result[1] >= 320)
			throw new CommandSyntaxException(() -> "That position is out of this world!");
		return new BlockPos(result[0], result[1], result[2]);
	}
}

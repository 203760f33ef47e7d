// Stand-in for Brigadier (not served): a number between a minimum and a maximum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double>
{
	private final double minimum;
	private final double maximum;

	private DoubleArgumentType(double minimum, double maximum)
	{
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static DoubleArgumentType doubleArg() { return new DoubleArgumentType(-Double.MAX_VALUE, Double.MAX_VALUE); }
	public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }

	public static double getDouble(CommandContext<?> context, String name)
	{
		return context.getArgument(name, Double.class);
	}

	@Override
	public Double parse(StringReader reader) throws CommandSyntaxException
	{
		int start = reader.getCursor();
		double value = reader.readDouble();
		// Both bounds share one message here, whereas Brigadier reports too low and too high as
		// separate errors.
		if (value < this.minimum || value > this.maximum)
		{
			reader.setCursor(start);
			throw CommandSyntaxException.error("Double must be between " + this.minimum + " and " + this.maximum + ", found " + value, reader);
		}
		return value;
	}
}

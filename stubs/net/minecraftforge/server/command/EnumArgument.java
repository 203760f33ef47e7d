// Stand-in for Forge: an argument naming a constant of an enum.
package net.minecraftforge.server.command;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.SharedSuggestionProvider;

/**
 * Reads one unquoted word as the exact, case-sensitive name of a constant of the given enum, and
 * suggests every constant name.
 */
public class EnumArgument<T extends Enum<T>> implements ArgumentType<T>
{
	private final Class<T> enumClass;

	private EnumArgument(Class<T> enumClass)
	{
		this.enumClass = enumClass;
	}

	public static <R extends Enum<R>> EnumArgument<R> enumArgument(Class<R> enumClass)
	{
		return new EnumArgument<>(enumClass);
	}

	@Override
	public T parse(StringReader reader) throws CommandSyntaxException
	{
		int start = reader.getCursor();
		String name = reader.readUnquotedString();
		try
		{
			return Enum.valueOf(this.enumClass, name);
		}
		catch (IllegalArgumentException e)
		{
			reader.setCursor(start);
			throw CommandSyntaxException.error("Invalid enum value '" + name + "', expected one of " + Arrays.toString(this.enumClass.getEnumConstants()), reader);
		}
	}

	@Override
	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
	{
		return SharedSuggestionProvider.m_82970_(Arrays.stream(this.enumClass.getEnumConstants()).map(Enum::name).toList(), builder);
	}
}

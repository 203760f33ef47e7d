// Stand-in for Brigadier (not served): registers command trees, parses, checks requires, suggests and executes.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S>
{
	private final RootCommandNode<S> root = new RootCommandNode<>();

	private record Attempt<S>(Command<S> command, Map<String, Object> arguments, CommandSyntaxException error) {}

	public RootCommandNode<S> getRoot()
	{
		return this.root;
	}

	/**
	 * Returns whatever node the root now holds under that name, whereas Brigadier returns the
	 * newly built node.
	 */
	@SuppressWarnings("unchecked")
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command)
	{
		LiteralCommandNode<S> node = command.build();
		this.root.addChild(node);
		return (LiteralCommandNode<S>)this.root.getChild(node.getName());
	}

	/**
	 * Takes the first child in order that reaches a command and follows no redirects. On failure
	 * it throws the error that got furthest, while Brigadier ranks every parse and throws a
	 * child's error only when exactly one failed.
	 */
	public int execute(String input, S source) throws CommandSyntaxException
	{
		Attempt<S> attempt = this.walk(this.root, new StringReader(input), source, new LinkedHashMap<>());
		if (attempt.command() == null)
			throw attempt.error();
		return attempt.command().run(new CommandContext<>(source, attempt.arguments()));
	}

	private Attempt<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
	{
		if (!reader.canRead())
		{
			if (node.getCommand() != null)
				return new Attempt<>(node.getCommand(), arguments, null);
			return new Attempt<>(null, null, CommandSyntaxException.error("Unknown or incomplete command", reader));
		}
		if (node != this.root)
		{
			if (reader.peek() != ' ')
				return new Attempt<>(null, null, CommandSyntaxException.error("Expected whitespace to end one argument, but found trailing data", reader));
			reader.skip();
		}
		int start = reader.getCursor();
		CommandSyntaxException best = null;
		for (CommandNode<S> child : node.getChildren())
		{
			if (!child.canUse(source))
				continue;
			reader.setCursor(start);
			Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
			try
			{
				this.parseNode(child, reader, childArguments);
			}
			catch (CommandSyntaxException e)
			{
				if (e.getInput() == null)
					e = new CommandSyntaxException(e.getRawMessage(), reader.getString(), start);
				if (best == null || e.getCursor() > best.getCursor())
					best = e;
				continue;
			}
			Attempt<S> attempt = this.walk(child, reader, source, childArguments);
			if (attempt.command() != null)
				return attempt;
			if (best == null || attempt.error().getCursor() > best.getCursor())
				best = attempt.error();
		}
		reader.setCursor(start);
		return new Attempt<>(null, null, best != null ? best : CommandSyntaxException.error("Unknown or incomplete command", reader));
	}

	private void parseNode(CommandNode<S> node, StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException
	{
		if (node instanceof ArgumentCommandNode<S, ?> argument)
		{
			arguments.put(argument.getName(), argument.getType().parse(reader));
			return;
		}
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		if (!reader.getString().substring(start, reader.getCursor()).equals(node.getName()))
		{
			reader.setCursor(start);
			throw CommandSyntaxException.error("Unknown or incomplete command", reader);
		}
	}

	/**
	 * The completions for the last, partly typed word of the input.
	 */
	public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source)
	{
		int start = input.lastIndexOf(' ') + 1;
		List<String> result = new ArrayList<>();
		this.collect(this.root, new StringReader(input), source, new LinkedHashMap<>(), start, result);
		return CompletableFuture.completedFuture(new Suggestions(start, result));
	}

	private void collect(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments, int last, List<String> result)
	{
		int start = reader.getCursor();
		for (CommandNode<S> child : node.getChildren())
		{
			if (!child.canUse(source))
				continue;
			// Literal names match the typed prefix case-sensitively, whereas Brigadier compares
			// both in lower case.
			if (start == last)
			{
				if (child instanceof ArgumentCommandNode<S, ?> argument)
					result.addAll(argument.getType().listSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(reader.getString(), last)).join().getList());
				else if (child.getName().startsWith(reader.getRemaining()))
					result.add(child.getName());
				continue;
			}
			reader.setCursor(start);
			Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
			try
			{
				this.parseNode(child, reader, childArguments);
			}
			catch (CommandSyntaxException e)
			{
				continue;
			}
			if (reader.canRead() && reader.peek() == ' ')
			{
				reader.skip();
				this.collect(child, reader, source, childArguments, last, result);
			}
		}
	}
}

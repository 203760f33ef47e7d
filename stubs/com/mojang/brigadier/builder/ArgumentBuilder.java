// Stand-in for Brigadier (not served): builds a node with its children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>>
{
	protected final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
	protected Command<S> command;
	protected Predicate<S> requirement = s -> true;

	protected abstract T getThis();

	public abstract CommandNode<S> build();

	/**
	 * Children are built only when this builder is built, while Brigadier builds each child as
	 * soon as then adds it.
	 */
	public T then(ArgumentBuilder<S, ?> argument)
	{
		this.arguments.add(argument);
		return this.getThis();
	}

	public T executes(Command<S> command)
	{
		this.command = command;
		return this.getThis();
	}

	public T requires(Predicate<S> requirement)
	{
		this.requirement = requirement;
		return this.getThis();
	}

	protected <N extends CommandNode<S>> N withChildren(N node)
	{
		for (ArgumentBuilder<S, ?> argument : this.arguments)
			node.addChild(argument.build());
		return node;
	}
}

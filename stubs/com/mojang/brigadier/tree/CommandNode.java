// Stand-in for Brigadier (not served): a node of the command tree; same-named children merge.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S>
{
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Predicate<S> requirement;
	private Command<S> command;

	protected CommandNode(Command<S> command, Predicate<S> requirement)
	{
		this.command = command;
		this.requirement = requirement;
	}

	public abstract String getName();

	public Command<S> getCommand() { return this.command; }
	public Collection<CommandNode<S>> getChildren() { return this.children.values(); }
	public CommandNode<S> getChild(String name) { return this.children.get(name); }
	public boolean canUse(S source) { return this.requirement.test(source); }

	/**
	 * Adding a root node is not refused here, unlike Brigadier, which throws
	 * UnsupportedOperationException.
	 */
	public void addChild(CommandNode<S> node)
	{
		CommandNode<S> existing = this.children.get(node.getName());
		if (existing == null)
		{
			this.children.put(node.getName(), node);
			return;
		}
		if (node.command != null)
			existing.command = node.command;
		for (CommandNode<S> child : node.getChildren())
			existing.addChild(child);
	}
}

// Stand-in for Brigadier (not served): collects completions for the text after start.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder
{
	private final String input;
	private final int start;
	private final List<String> result = new ArrayList<>();

	public SuggestionsBuilder(String input, int start)
	{
		this.input = input;
		this.start = start;
	}

	public String getRemaining() { return this.input.substring(this.start); }
	public String getRemainingLowerCase() { return this.getRemaining().toLowerCase(Locale.ROOT); }

	public SuggestionsBuilder suggest(String text)
	{
		this.result.add(text);
		return this;
	}

	/**
	 * Keeps the order added and any duplicates, unlike Brigadier, whose built suggestions are
	 * deduplicated and sorted.
	 */
	public Suggestions build() { return new Suggestions(this.start, List.copyOf(this.result)); }
	public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(this.build()); }
}

// Stand-in for Minecraft: suggestion helpers.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider
{
	/**
	 * Keeps the candidates that the typed rest matches, case-insensitively, at the start or right
	 * after a '_'.
	 */
	static CompletableFuture<Suggestions> m_82970_(Iterable<String> candidates, SuggestionsBuilder builder)
	{
		String typed = builder.getRemainingLowerCase();
		for (String candidate : candidates)
		{
			String lower = candidate.toLowerCase(Locale.ROOT);
			if (lower.startsWith(typed) || lower.contains("_" + typed))
				builder.suggest(candidate);
		}
		return builder.buildFuture();
	}
}

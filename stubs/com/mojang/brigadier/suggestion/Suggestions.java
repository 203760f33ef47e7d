// Stand-in for Brigadier (not served): the completions offered for what is typed.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(int start, List<String> getList)
{
}

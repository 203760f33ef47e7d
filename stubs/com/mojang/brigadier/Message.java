// Stand-in for Brigadier (not served): a text shown to the player.
package com.mojang.brigadier;

public interface Message
{
	String getString();
}

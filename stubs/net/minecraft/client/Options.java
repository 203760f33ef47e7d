// Stand-in for Minecraft: the game's options (nothing is read from it here).
package net.minecraft.client;

public class Options
{
}

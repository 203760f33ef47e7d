// Stand-in for Minecraft: what argument types are built with (nothing is read from it here).
package net.minecraft.commands;

public class CommandBuildContext
{
}

// Stand-in for Minecraft: the text renderer (nothing is drawn here).
package net.minecraft.client.gui;

public class Font
{
}

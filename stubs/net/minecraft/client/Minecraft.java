// Stand-in for Minecraft: the client, holding the open screen and the loaded level.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft
{
	@Nullable
	public Screen screen;

	public void m_91152_(@Nullable Screen screen)
	{
		this.screen = screen;
	}
}

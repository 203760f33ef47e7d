// Stand-in for Minecraft: an entry of the video/controls options lists.
package net.minecraft.client;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Option
{
	private final Component caption;

	public Option(String key)
	{
		this.caption = Component.m_237115_(key);
	}

	public abstract AbstractWidget m_7496_(Options options, int x, int y, int width);

	protected Component m_91714_()
	{
		return this.caption;
	}
}

// Stand-in for Minecraft: a widget with a box, a label and an active flag. Nothing is drawn.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget
{
	public boolean f_93623_ = true;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private Component message;

	public AbstractWidget(int x, int y, int width, int height, Component message)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int m_252907_()
	{
		return this.y;
	}

	public void m_93666_(Component message)
	{
		this.message = message;
	}

	public Component getMessage()
	{
		return this.message;
	}
}

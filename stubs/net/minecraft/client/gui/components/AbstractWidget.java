// Stand-in for Minecraft: a widget with a box, a label and an active flag. Nothing is drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener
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

	public int m_252907_() { return this.y; }
	public void m_93666_(Component message) { this.message = message; }
	public Component getMessage() { return this.message; }
	public void m_257544_(Tooltip tooltip) { }

	@Override
	public boolean m_5953_(double mouseX, double mouseY)
	{
		// No visible flag is tested here, unlike Minecraft, which also needs the widget to be
		// visible.
		return this.f_93623_ && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}
}

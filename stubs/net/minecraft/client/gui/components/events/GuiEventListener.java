// Stand-in for Minecraft: something on a screen that takes input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener
{
	default boolean m_5953_(double mouseX, double mouseY)
	{
		return false;
	}
}

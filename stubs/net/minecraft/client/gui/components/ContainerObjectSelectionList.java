// Stand-in for Minecraft: a selection list whose rows hold widgets.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E>
{
	public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight)
	{
		super(minecraft, width, height, y0, y1, itemHeight);
	}

	/**
	 * Unlike Minecraft's, this Entry asks its rows for their child widgets only, not for
	 * narratable parts.
	 */
	public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E>
	{
		public abstract List<? extends GuiEventListener> m_6702_();
	}
}

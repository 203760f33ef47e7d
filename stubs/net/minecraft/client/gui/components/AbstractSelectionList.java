// Stand-in for Minecraft: a scrolling list of rows between y0 and y1; nothing is drawn.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements GuiEventListener
{
	protected final Minecraft f_93386_;
	protected final int f_93387_;
	private final List<E> entries = new ArrayList<>();
	protected int width;
	protected int height;
	protected int y0;
	protected int y1;
	private double scrollAmount;

	public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight)
	{
		this.f_93386_ = minecraft;
		this.f_93387_ = itemHeight;
		this.m_93437_(width, height, y0, y1);
	}

	public void m_93437_(int width, int height, int y0, int y1)
	{
		this.width = width;
		this.height = height;
		this.y0 = y0;
		this.y1 = y1;
	}

	public List<E> m_6702_() { return this.entries; }
	protected int m_7085_(E entry) { this.entries.add(entry); return this.entries.size() - 1; }
	protected void m_93516_() { this.entries.clear(); }

	public void m_93410_(double amount)
	{
		// The most scroll here is rows times row height minus the view height; Minecraft also adds
		// the header height and leaves a four-pixel margin.
		this.scrollAmount = Math.max(0.0D, Math.min(amount, Math.max(0, this.entries.size() * this.f_93387_ - (this.y1 - this.y0))));
	}

	protected E m_93412_(double x, double y)
	{
		// Rows start right at y0 and span the whole width here, unlike Minecraft, which offsets by
		// header and four pixels and limits x to the row width.
		int index = (int)Math.floor((y - this.y0 + this.scrollAmount) / this.f_93387_);
		return y >= this.y0 && y < this.y1 && x >= 0 && x < this.width && index >= 0 && index < this.entries.size() ? this.entries.get(index) : null;
	}

	@Override
	public boolean m_5953_(double mouseX, double mouseY)
	{
		return mouseY >= this.y0 && mouseY < this.y1 && mouseX >= 0 && mouseX < this.width;
	}

	public abstract static class Entry<E extends Entry<E>> implements GuiEventListener
	{
	}
}

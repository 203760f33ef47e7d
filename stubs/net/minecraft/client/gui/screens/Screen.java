// Stand-in for Minecraft: a GUI screen: its title, size and widgets. Nothing is drawn.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public abstract class Screen extends GuiComponent
{
	protected final Component f_96539_;
	protected Minecraft f_96541_;
	public int f_96543_;
	public int f_96544_;
	protected Font f_96547_;
	private final List<GuiEventListener> children = new ArrayList<>();
	private GuiEventListener focused;

	protected Screen(Component title)
	{
		this.f_96539_ = title;
	}

	public Component getTitle()
	{
		return this.f_96539_;
	}

	/**
	 * Opens the screen at the given size: the widgets are cleared, then made again by init.
	 */
	public void init(Minecraft minecraft, int width, int height)
	{
		this.f_96541_ = minecraft;
		// A new empty Font on each init, where Minecraft uses the client's font.
		this.f_96547_ = new Font();
		this.f_96543_ = width;
		this.f_96544_ = height;
		this.children.clear();
		this.focused = null;
		this.m_7856_();
	}

	protected void m_7856_()
	{
	}

	public <T> T m_142416_(T widget)
	{
		if (widget instanceof GuiEventListener listener)
			this.children.add(listener);
		return widget;
	}

	protected void m_264313_(GuiEventListener listener)
	{
		this.focused = listener;
	}

	public GuiEventListener getFocused() { return this.focused; }
	public void setFocused(GuiEventListener listener) { this.focused = listener; }
	public List<? extends GuiEventListener> m_6702_() { return this.children; }
	public void m_7333_(PoseStack stack) { }
	public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTick) { }
	public void m_96617_(PoseStack stack, List<? extends FormattedCharSequence> tooltip, int mouseX, int mouseY) { }

	public static boolean m_96638_()
	{
		// Always false here; Minecraft tests whether a shift key is held.
		return false;
	}

	public void m_7379_()
	{
		this.f_96541_.m_91152_(null);
	}
}

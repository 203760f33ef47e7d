// Stand-in for Minecraft: asks whether to open a link, with Yes and No buttons.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen
{
	private final BooleanConsumer callback;
	private final String link;

	public ConfirmLinkScreen(BooleanConsumer callback, String link, boolean trusted)
	{
		super(Component.m_237113_("Open this link? " + link));
		this.callback = callback;
		this.link = link;
	}

	@Override
	protected void m_7856_()
	{
		// Minecraft also adds a copy-link button and warns on untrusted links; this stub does
		// neither.
		this.m_142416_(Button.m_253074_(Component.m_237113_("Yes"), button -> this.callback.accept(true)).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237113_("No"), button -> this.callback.accept(false)).m_253136_());
	}
}

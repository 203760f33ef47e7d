// Stand-in for Minecraft: a widget's hover text.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Tooltip
{
	private final Component message;

	private Tooltip(Component message)
	{
		this.message = message;
	}

	public static Tooltip m_257550_(Component message)
	{
		return new Tooltip(message);
	}

	public Component getMessage()
	{
		return this.message;
	}

	public List<FormattedCharSequence> m_257408_(Minecraft minecraft)
	{
		// Always one empty line here, unlike Minecraft, which wraps the message into lines.
		return List.of(new FormattedCharSequence() {});
	}
}

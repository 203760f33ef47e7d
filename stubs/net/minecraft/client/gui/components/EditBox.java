// Stand-in for Minecraft: a text box; each change of its text is passed to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget
{
	private String value = "";
	private int maxLength = 32;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message)
	{
		super(x, y, width, height, message);
	}

	public void m_257771_(Component hint) { }
	public void m_94151_(Consumer<String> responder) { this.responder = responder; }
	public String m_94155_() { return this.value; }

	public void m_94199_(int maxLength)
	{
		this.maxLength = maxLength;
		if (this.value.length() > maxLength)
			this.m_94144_(this.value.substring(0, maxLength));
	}

	/**
	 * No filter is applied here, unlike Minecraft, whose box ignores text its filter rejects.
	 */
	public void m_94144_(String value)
	{
		this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
		if (this.responder != null)
			this.responder.accept(this.value);
	}
}

// Stand-in for Minecraft: a text with appended parts; getString resolves the key.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component
{
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<String> siblings = new ArrayList<>();

	MutableComponent(String text, String key, Object... args)
	{
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public MutableComponent m_130946_(String text)
	{
		this.siblings.add(text);
		return this;
	}

	/**
	 * Colours are not kept: the text is printed plain.
	 */
	public MutableComponent m_130940_(ChatFormatting format)
	{
		return this;
	}

	/**
	 * The style is ignored, unlike Minecraft, where it becomes the text's style.
	 */
	public MutableComponent m_130948_(Style style)
	{
		return this;
	}

	@Override
	public String getString()
	{
		StringBuilder builder = new StringBuilder(this.key == null ? this.text : Language.getInstance().format(this.key, this.args));
		this.siblings.forEach(builder::append);
		return builder.toString();
	}

	@Override
	public String toString()
	{
		return this.getString();
	}
}

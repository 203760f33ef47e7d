// Stand-in for Minecraft: a button that runs its OnPress when pressed while active.
package net.minecraft.client.gui.components;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget
{
	private final OnPress onPress;

	public Button(int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip)
	{
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	protected Button(Builder builder)
	{
		this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, null);
		this.m_257544_(builder.tooltip);
	}

	public static Builder m_253074_(Component message, OnPress onPress)
	{
		return new Builder(message, onPress);
	}

	public void m_5691_()
	{
		// Tests the active flag here; in Minecraft this method runs the action regardless, and the
		// click and key handlers test the flag.
		if (this.f_93623_)
			this.onPress.onPress(this);
	}

	public interface OnPress
	{
		void onPress(Button button);
	}

	public interface OnTooltip
	{
		void onTooltip(Button button, com.mojang.blaze3d.vertex.PoseStack stack, int mouseX, int mouseY);
	}

	public static class Builder
	{
		private final Component message;
		private final OnPress onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;
		private Tooltip tooltip;

		public Builder(Component message, OnPress onPress)
		{
			this.message = message;
			this.onPress = onPress;
		}

		public Builder m_252794_(int x, int y)
		{
			this.x = x;
			this.y = y;
			return this;
		}

		public Builder m_253046_(int width, int height)
		{
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder m_257505_(Tooltip tooltip)
		{
			this.tooltip = tooltip;
			return this;
		}

		public Button m_253136_()
		{
			return this.build(Button::new);
		}

		public <T extends Button> T build(Function<Builder, T> factory)
		{
			return factory.apply(this);
		}
	}
}

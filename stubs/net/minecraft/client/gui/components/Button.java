// Stand-in for Minecraft: a button that runs its OnPress when pressed while active.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget
{
	private final OnPress onPress;

	public Button(int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip)
	{
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public void onPress()
	{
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
}

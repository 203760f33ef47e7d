// Stand-in for Minecraft: drawing helpers of screens (nothing is drawn here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent
{
	public static void m_93143_(PoseStack stack, int x, int y, int blitOffset, float u, float v, int width, int height, int textureHeight, int textureWidth)
	{
	}

	public static void m_93208_(PoseStack stack, Font font, String text, int centerX, int y, int color)
	{
	}
}

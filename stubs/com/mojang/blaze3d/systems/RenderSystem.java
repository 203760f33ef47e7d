// Stand-in for Minecraft: render state (nothing is drawn here).
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem
{
	public static void m_157456_(int slot, ResourceLocation texture)
	{
	}
}

// Stand-in for Minecraft: the custom item renderer base (nothing is drawn here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer
{
	public BlockEntityWithoutLevelRenderer(Object blockEntityRenderDispatcher, Object entityModelSet)
	{
	}

	public void m_108829_(ItemStack item, ItemTransforms.TransformType transform, PoseStack stack, MultiBufferSource buffer, int light, int overlay)
	{
	}
}

/*
 * Supplies an item renderer that overrides m_108829_ with an empty body, so any item drawn through
 * it produces no output.
 */
package selbevik.witherstormmod.client.renderer.item.amulet;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IItemRenderProperties;

public class AmuletItemRenderer extends BlockEntityWithoutLevelRenderer implements IItemRenderProperties
{
	public AmuletItemRenderer()
	{
		// Both superclass constructor arguments are null; the empty override below never touches
		// inherited state.
		super(null, null);
	}
	
	
	/**
	 * Leaves the pose stack, buffer, light and overlay untouched, so no vertices are emitted for
	 * any transform type.
	 */
	@Override
	public void m_108829_(ItemStack item, ItemTransforms.TransformType transform, PoseStack stack, MultiBufferSource buffer, int light, int overlay)
	{
	}
}

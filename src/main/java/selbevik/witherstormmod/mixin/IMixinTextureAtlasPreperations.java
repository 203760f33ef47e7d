/*
 * Exposes Mixin accessor getters for the width and height held by TextureAtlas.Preparations.
 */
package selbevik.witherstormmod.mixin;

import net.minecraft.client.renderer.texture.TextureAtlas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TextureAtlas.Preparations.class)
public interface IMixinTextureAtlasPreperations
{
	@Accessor
	public int getWidth();
	
	@Accessor
	public int getHeight();
	
}

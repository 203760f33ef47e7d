/*
 * Accessor mixin that lets code read RenderType's sortOnUpload field by casting a RenderType
 * instance to this interface.
 */
package selbevik.witherstormmod.mixin;

import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RenderType.class)
public interface MixinRenderType 
{
	/**
	 * Mixin infers the target field from the getter name, so renaming this method changes which
	 * field it reads.
	 */
	@Accessor
	boolean getSortOnUpload();
	
}

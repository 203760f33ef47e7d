/*
 * Exposes Mixin accessor setters for the m22 and m23 entries of Matrix4f.
 */
package selbevik.witherstormmod.mixin;

import com.mojang.math.Matrix4f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Matrix4f.class)
public interface IMixinMatrix4f
{
	@Accessor
	void setM22(float element);
	
	@Accessor
	void setM23(float element);
	
}

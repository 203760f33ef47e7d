/*
 * Mixin into Minecraft that adds no behaviour of its own; it only exposes one existing Minecraft
 * method to mixin code through a shadow declaration.
 */
package selbevik.witherstormmod.mixin;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Minecraft.class)
public abstract class MixinMinecraft
{
	/**
	 * Abstract because the body stays in Minecraft; Mixin binds this signature to the matching
	 * target method when the class is loaded.
	 */
	@Shadow
	public abstract void m_91152_(@Nullable Screen pScreen);
}

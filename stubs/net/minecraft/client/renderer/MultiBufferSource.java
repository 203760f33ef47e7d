// Stand-in for Minecraft: render buffers (nothing is drawn here).
package net.minecraft.client.renderer;

public interface MultiBufferSource
{
}

// Stand-in for Minecraft: a texture atlas, whose Preparations are the target of IMixinTextureAtlasPreperations.
package net.minecraft.client.renderer.texture;

public class TextureAtlas
{
	public static class Preparations
	{
		private int width;
		private int height;
	}
}

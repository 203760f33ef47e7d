// Stand-in for Minecraft: item display transforms.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms
{
	public enum TransformType
	{
		NONE, GUI;
	}
}

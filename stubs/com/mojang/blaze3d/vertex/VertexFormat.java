// Stand-in for Minecraft: a vertex layout (nothing is drawn here).
package com.mojang.blaze3d.vertex;

public class VertexFormat
{
	public enum Mode
	{
		QUADS;
	}
}

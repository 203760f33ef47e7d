// Stand-in for Minecraft: a 4x4 matrix, target of IMixinMatrix4f.
package com.mojang.math;

public class Matrix4f
{
	protected float m22;
	protected float m23;
}

// Stand-in for Minecraft: a block position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ)
{
	@Override
	public String toString()
	{
		return "[" + this.getX + ", " + this.getY + ", " + this.getZ + "]";
	}
}

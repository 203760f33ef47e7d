// Stand-in for Minecraft: a 3D vector.
package net.minecraft.world.phys;

public class Vec3
{
	public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double m_82557_(Vec3 other)
	{
		double dx = other.x - this.x, dy = other.y - this.y, dz = other.z - this.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double m_82556_()
	{
		return this.x * this.x + this.y * this.y + this.z * this.z;
	}

	@Override
	public String toString()
	{
		return "(" + this.x + ", " + this.y + ", " + this.z + ")";
	}
}

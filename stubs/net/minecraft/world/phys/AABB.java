// Stand-in for Minecraft: an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB
{
	private final double[] min;
	private final double[] max;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		this.min = new double[] { Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2) };
		this.max = new double[] { Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2) };
	}

	public boolean m_82390_(Vec3 v)
	{
		double[] p = { v.x, v.y, v.z };
		for (int i = 0; i < 3; i++)
			if (p[i] < this.min[i] || p[i] >= this.max[i])
				return false;
		return true;
	}

	/**
	 * The first point where the segment enters the box; empty when it misses or starts inside.
	 */
	public Optional<Vec3> m_82371_(Vec3 from, Vec3 to)
	{
		double[] start = { from.x, from.y, from.z };
		double[] delta = { to.x - from.x, to.y - from.y, to.z - from.z };
		double enter = 0.0D, exit = 1.0D;
		boolean entered = false;
		for (int i = 0; i < 3; i++)
		{
			// This tests for exact zero, where Minecraft's clip treats steps under 1e-7 as none
			// and widens face bounds by 1e-7.
			if (delta[i] == 0.0D)
			{
				if (start[i] < this.min[i] || start[i] > this.max[i])
					return Optional.empty();
				continue;
			}
			double t1 = (this.min[i] - start[i]) / delta[i], t2 = (this.max[i] - start[i]) / delta[i];
			double near = Math.min(t1, t2), far = Math.max(t1, t2);
			if (near > enter)
			{
				enter = near;
				entered = true;
			}
			exit = Math.min(exit, far);
		}
		if (!entered || enter > exit)
			return Optional.empty();
		return Optional.of(new Vec3(from.x + delta[0] * enter, from.y + delta[1] * enter, from.z + delta[2] * enter));
	}
}

package selbevik.witherstormmod.common.util;

import java.util.Optional;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class WitherStormModUtil
{
	// True if the segment from startVec to hitVec crosses the box or starts inside it
	public static boolean checkForIntersect(AABB box, Vec3 startVec, Vec3 hitVec)
	{
		// With a single box, any hit beats Double.MAX_VALUE, so a present hit alone sets
		// intersects.
		double closestDistance = Double.MAX_VALUE;
		boolean intersects = false;
		Optional<Vec3> hit = box.m_82371_(startVec, hitVec);
		if (hit.isPresent())
		{
			double distance = startVec.m_82557_(hit.get());
			if (distance < closestDistance)
			{
				intersects = true;
				closestDistance = distance;
			}
		}
		// A start point inside the box counts whatever the hit result was.
		if (box.m_82390_(startVec))
			intersects = true;
		return intersects;
	}
}

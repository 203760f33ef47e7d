// Stand-in for Minecraft: encodes positions as 1/4096-block steps from a base.
package net.minecraft.network.protocol.game;

import net.minecraft.world.phys.Vec3;

public class VecDeltaCodec
{
	private Vec3 base = Vec3.f_82478_;

	/**
	 * Floors the difference; Minecraft rounds each coordinate to its nearest step, then subtracts.
	 */
	public long m_238025_(Vec3 v) { return (long)Math.floor((v.x - this.base.x) * 4096.0D); }
	public long m_238027_(Vec3 v) { return (long)Math.floor((v.y - this.base.y) * 4096.0D); }
	public long m_238029_(Vec3 v) { return (long)Math.floor((v.z - this.base.z) * 4096.0D); }
	public Vec3 m_238031_(Vec3 v) { return new Vec3(v.x - this.base.x, v.y - this.base.y, v.z - this.base.z); }
	public void m_238033_(Vec3 base) { this.base = base; }
}

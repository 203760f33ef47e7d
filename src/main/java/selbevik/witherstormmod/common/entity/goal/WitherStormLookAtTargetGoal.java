/*
 * Keeps the base look-at-target behaviour but stops a storm from starting it before phase 4. Mobs
 * that are not storms use the base check unchanged.
 */
package selbevik.witherstormmod.common.entity.goal;

import net.minecraft.world.entity.Mob;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class WitherStormLookAtTargetGoal extends LookAtTargetGoal
{
	public WitherStormLookAtTargetGoal(Mob mob)
	{
		super(mob);
	}
	
	@Override
	public boolean m_8036_()
	{
		if (this.mob instanceof WitherStormEntity s && s.getPhase() < 4)
			return false;
		return super.m_8036_();
	}
}

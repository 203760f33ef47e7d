/*
 * Aims one extra storm head at the alternative target that the storm keeps for that head, and
 * clears that head's look position when the goal stops.
 */
package selbevik.witherstormmod.common.entity.goal;

import net.minecraft.world.entity.LivingEntity;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class AdditionalHeadLookAtTargetGoal extends LookAtTargetGoal
{
	private final WitherStormEntity storm;
	private final int head;
	
	public AdditionalHeadLookAtTargetGoal(WitherStormEntity mob, int head)
	{
		super(mob);
		this.storm = mob;
		this.head = head;
	}
	
	@Override
	protected LivingEntity getTarget()
	{
		return this.storm.getAlternativeTarget(this.head);
	}
	
	@Override
	public void m_8041_()
	{
		super.m_8041_();
		this.storm.setLookPos(this.head, null);
	}
	
	@Override
	public void m_8037_()
	{
		// Looks at the target's m_146892_ point. The last argument rises from 3 to 50 once the
		// phase passes 3.
		this.storm.setLookPos(this.head, this.target.m_146892_(), this.storm.getPhase() > 3 ? 50 : 3);
	}
}

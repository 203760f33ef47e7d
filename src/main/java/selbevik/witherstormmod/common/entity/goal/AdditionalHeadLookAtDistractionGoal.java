/*
 * Aims one extra storm head, chosen by index, at the distraction target found by the inherited
 * logic, each time this is called.
 */
package selbevik.witherstormmod.common.entity.goal;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class AdditionalHeadLookAtDistractionGoal extends LookAtDistractionGoal<WitherStormEntity>
{
	private final int head;
	
	public AdditionalHeadLookAtDistractionGoal(WitherStormEntity entity, int head)
	{
		super(entity);
		this.head = head;
	}
	
	@Override
	public void m_8037_()
	{
		this.entity.setLookPos(this.head, this.target);
	}
}

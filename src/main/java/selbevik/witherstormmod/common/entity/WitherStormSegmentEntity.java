/*
 * A body part that setParent ties to a storm and an index; from then on it places itself a fixed
 * distance behind that storm on the x axis each tick, and discards itself once the storm is gone
 * or removed.
 */
package selbevik.witherstormmod.common.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A body segment of a storm past phase 5. It trails the storm and is made anew with it, so it is
 * never saved.
 */
public class WitherStormSegmentEntity extends Entity
{
	private WitherStormEntity parent;
	private int index;
	
	public WitherStormSegmentEntity(EntityType<? extends WitherStormSegmentEntity> type, Level level)
	{
		super(type, level);
	}
	
	/**
	 * Must be called before the segment is added or ticks; it also moves the segment into place at
	 * once, so addSegments adds it already behind the storm.
	 */
	public void setParent(WitherStormEntity parent, int index)
	{
		this.parent = parent;
		this.index = index;
		this.follow();
	}
	
	public WitherStormEntity getParent()
	{
		return this.parent;
	}
	
	private void follow()
	{
		// Index 0 sits 8 blocks behind on x, and index 2 sits 24 (3 × SEGMENT_SPACING); y and z
		// match the parent's.
		this.m_6034_(this.parent.m_20185_() - (this.index + 1) * WitherStormEntity.SEGMENT_SPACING, this.parent.m_20186_(), this.parent.m_20189_());
	}
	
	@Override
	public void m_8119_()
	{
		super.m_8119_();
		// A segment never given a parent is discarded on its first tick rather than followed.
		if (this.parent == null || this.parent.m_213877_())
			this.discard();
		else
			this.follow();
	}
	
	@Override
	public boolean m_142391_()
	{
		return false;
	}
	
	@Override
	protected void m_8097_()
	{
	}
	
	@Override
	protected void m_7378_(CompoundTag compound)
	{
	}
	
	@Override
	protected void m_7380_(CompoundTag compound)
	{
	}
}

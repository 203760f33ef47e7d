// Stand-in for Minecraft: an entity with attributes and a head.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity
{
	private final AttributeMap attributes = new AttributeMap();

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level)
	{
		super(type, level);
	}

	@Override
	protected void m_8097_()
	{
	}

	@Override
	protected void m_7378_(CompoundTag tag)
	{
	}

	@Override
	protected void m_7380_(CompoundTag tag)
	{
	}

	@Override
	public float m_6080_()
	{
		return this.m_146908_();
	}

	public AttributeMap m_21204_()
	{
		return this.attributes;
	}

	public boolean m_21255_()
	{
		return false;
	}
}

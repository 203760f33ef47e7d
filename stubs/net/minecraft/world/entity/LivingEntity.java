// Stand-in for Minecraft: an entity with health, attributes and a head.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity
{
	private final AttributeMap attributes;
	private float yHeadRot;
	/**
	 * Starts at 1 here; Minecraft starts a living entity at max health.
	 */
	private float health = 1.0F;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level)
	{
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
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
	public float m_6080_() { return this.yHeadRot; }
	public void m_5616_(float yHeadRot) { this.yHeadRot = yHeadRot; }
	public AttributeMap m_21204_() { return this.attributes; }
	public boolean m_21255_() { return false; }
	public float m_21223_() { return this.health; }
	/**
	 * Not clamped to 0..max, as Minecraft does.
	 */
	public void m_21153_(float health) { this.health = health; }
	public boolean m_21224_() { return this.health <= 0.0F; }
}

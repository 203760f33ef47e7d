// Stand-in for Minecraft: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends LivingEntity
{
	protected Monster(EntityType<? extends Monster> type, Level level)
	{
		super(type, level);
	}

	/**
	 * Lacks attack damage; Minecraft also leaves speed at default 0.7.
	 */
	public static AttributeSupplier.Builder m_33035_()
	{
		return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22277_, 16.0D).m_22268_(Attributes.f_22279_, 0.25D);
	}
}

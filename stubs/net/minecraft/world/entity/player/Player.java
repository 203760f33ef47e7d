// Stand-in for Minecraft: a player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity
{
	private final String name;

	protected Player(Level level, String name)
	{
		// Type is null, unlike Minecraft's EntityType.PLAYER.
		super(null, level);
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}
}

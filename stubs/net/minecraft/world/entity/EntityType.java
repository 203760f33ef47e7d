// Stand-in for Minecraft: a kind of entity, which makes new entities of it.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity>
{
	private final EntityFactory<T> factory;

	private EntityType(EntityFactory<T> factory)
	{
		this.factory = factory;
	}

	public T create(Level level)
	{
		return this.factory.create(this, level);
	}

	/**
	 * Fixed for every type; Minecraft returns the range set on the builder.
	 */
	public int m_20682_()
	{
		return 3;
	}

	public boolean m_20683_()
	{
		return true;
	}

	public interface EntityFactory<T extends Entity>
	{
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity>
	{
		private final EntityFactory<T> factory;

		private Builder(EntityFactory<T> factory)
		{
			this.factory = factory;
		}

		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category)
		{
			return new Builder<>(factory);
		}

		public EntityType<T> m_20712_(String name)
		{
			return new EntityType<>(this.factory);
		}
	}
}

// Stand-in for Forge: player events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event
{
	private final Player player;

	public PlayerEvent(Player player)
	{
		this.player = player;
	}

	public Player getEntity()
	{
		return this.player;
	}

	public static class PlayerLoggedInEvent extends PlayerEvent
	{
		public PlayerLoggedInEvent(Player player) { super(player); }
	}

	public static class PlayerLoggedOutEvent extends PlayerEvent
	{
		public PlayerLoggedOutEvent(Player player) { super(player); }
	}

	/**
	 * Gives no from or to dimension, unlike Forge's event.
	 */
	public static class PlayerChangedDimensionEvent extends PlayerEvent
	{
		public PlayerChangedDimensionEvent(Player player) { super(player); }
	}

	/**
	 * Has no end-conquered flag, unlike Forge's event.
	 */
	public static class PlayerRespawnEvent extends PlayerEvent
	{
		public PlayerRespawnEvent(Player player) { super(player); }
	}

	/**
	 * Fired when an entity comes into the player's view and the player's client is told of it.
	 */
	public static class StartTracking extends PlayerEvent
	{
		private final Entity target;

		public StartTracking(Player player, Entity target)
		{
			super(player);
			this.target = target;
		}

		public Entity getTarget()
		{
			return this.target;
		}
	}
}

// Stand-in for Forge: tick events.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event
{
	/**
	 * Lacks Forge's type and side fields.
	 */
	public final Phase phase;

	protected TickEvent(Phase phase)
	{
		this.phase = phase;
	}

	public enum Phase
	{
		START, END;
	}

	public static class LevelTickEvent extends TickEvent
	{
		public final Level level;

		public LevelTickEvent(Phase phase, Level level)
		{
			super(phase);
			this.level = level;
		}
	}
}

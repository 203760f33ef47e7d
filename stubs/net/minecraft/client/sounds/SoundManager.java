// Stand-in for Minecraft: the client's sound engine; it keeps the list of sounds playing (nothing is heard).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager
{
	public final List<SoundInstance> playing = new ArrayList<>();

	public void m_120367_(SoundInstance sound)
	{
		this.playing.add(sound);
	}

	public void m_120399_(SoundInstance sound)
	{
		this.playing.remove(sound);
	}

	/**
	 * One client tick: a sound bound to an entity stops once that entity is removed.
	 */
	public void tick()
	{
		this.playing.removeIf(sound -> sound instanceof EntityBoundSoundInstance bound && bound.isStopped());
	}
}

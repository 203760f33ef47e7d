// Stand-in for Minecraft: a sound that follows an entity.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class EntityBoundSoundInstance implements SoundInstance
{
	private final SoundEvent sound;
	private final Entity entity;

	/**
	 * Source, volume, pitch and seed are dropped here; Minecraft's instance keeps them for
	 * playback.
	 */
	public EntityBoundSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, Entity entity, long seed)
	{
		this.sound = sound;
		this.entity = entity;
	}

	@Override
	public ResourceLocation getLocation()
	{
		return this.sound.m_11660_();
	}

	public boolean isStopped()
	{
		return this.entity.m_213877_();
	}

	@Override
	public String toString()
	{
		return this.sound.m_11660_() + " on entity " + this.entity.m_19879_();
	}
}

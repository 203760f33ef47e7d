package selbevik.witherstormmod.client.audio;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModSoundEvents;

/**
 * Keeps the looping sound of each storm the client knows of, and restarts them through the host's
 * sound manager on refresh.
 */
public class SoundManagersRefresher
{
	public static final SoundManagersRefresher INSTANCE = new SoundManagersRefresher();
	private final Map<WitherStormEntity, SoundInstance> loops = new WeakHashMap<>();
	
	public void startLoop(WitherStormEntity storm)
	{
		SoundInstance sound = new EntityBoundSoundInstance(WitherStormModSoundEvents.WITHER_STORM_LOOP.get(), SoundSource.HOSTILE, 1.0F, 1.0F, storm, 0L);
		SoundInstance previous = this.loops.put(storm, sound);
		if (previous != null)
			Minecraft.m_91087_().m_91106_().m_120399_(previous);
		Minecraft.m_91087_().m_91106_().m_120367_(sound);
	}
	
	/**
	 * Stops and starts again the loops of the storms in the current client level; the loops of
	 * storms that are gone are dropped.
	 */
	public void refresh()
	{
		Minecraft minecraft = Minecraft.m_91087_();
		this.loops.entrySet().removeIf(entry -> entry.getKey().m_213877_());
		this.loops.forEach((storm, sound) -> {
			if (storm.f_19853_ == minecraft.f_91073_)
			{
				minecraft.m_91106_().m_120399_(sound);
				minecraft.m_91106_().m_120367_(sound);
			}
		});
	}
}

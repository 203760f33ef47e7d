/*
 * Registers the storm's looping sound event under a single id, which serves both as the registry
 * name and as the sound's location.
 */
package selbevik.witherstormmod.common.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import selbevik.witherstormmod.WitherStormMod;

public class WitherStormModSoundEvents
{
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, WitherStormMod.MOD_ID);
	
	/**
	 * The registry name and the event's location are the same string, so the sound definitions
	 * must list entity.wither_storm.loop under the mod's namespace.
	 */
	public static final RegistryObject<SoundEvent> WITHER_STORM_LOOP = SOUND_EVENTS.register("entity.wither_storm.loop", () -> new SoundEvent(new ResourceLocation(WitherStormMod.MOD_ID, "entity.wither_storm.loop")));
}

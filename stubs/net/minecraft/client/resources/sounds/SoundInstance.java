// Stand-in for Minecraft: a sound being played.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance
{
	ResourceLocation getLocation();
}

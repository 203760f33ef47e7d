// Stand-in for Forge: what the loading mod registers with the loader.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext
{
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	String activeModId;

	public static ModLoadingContext get()
	{
		return INSTANCE;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec)
	{
		ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, this.activeModId));
	}
}

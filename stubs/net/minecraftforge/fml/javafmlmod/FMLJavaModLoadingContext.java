// Stand-in for Forge: the loading mod's own event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext
{
	private static FMLJavaModLoadingContext current;
	private final IEventBus modEventBus = new IEventBus();

	public static FMLJavaModLoadingContext get()
	{
		// Null before any begin call, unlike Forge.
		return current;
	}

	public IEventBus getModEventBus()
	{
		return this.modEventBus;
	}

	public static void begin()
	{
		current = new FMLJavaModLoadingContext();
	}
}

// Stand-in for Forge: what the loading mod registers with the loader.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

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

	/**
	 * One map serves every mod, where Forge keeps extension points per mod container.
	 */
	private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

	public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension)
	{
		this.extensionPoints.put(point, extension);
	}

	@SuppressWarnings("unchecked")
	public <T> T getExtensionPoint(Class<T> point)
	{
		Supplier<?> extension = this.extensionPoints.get(point);
		return extension == null ? null : (T)extension.get();
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec)
	{
		ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, this.activeModId));
	}
}

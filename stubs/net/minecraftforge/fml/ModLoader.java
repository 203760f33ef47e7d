// Stand-in for Forge's loader: constructs a @Mod class once and fires the registry and attribute events on its bus.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader
{
	private static final Map<Class<?>, Object> MODS = new HashMap<>();

	/**
	 * Each mod is constructed once per game; later calls give the same instance.
	 */
	public static Object construct(Class<?> modClass) throws ReflectiveOperationException
	{
		if (MODS.containsKey(modClass))
			return MODS.get(modClass);
		String modId = modClass.getAnnotation(Mod.class).value();
		FMLJavaModLoadingContext.begin();
		ModLoadingContext.get().activeModId = modId;
		Language.getInstance().load(modId);
		Object mod = modClass.getDeclaredConstructor().newInstance();
		for (var registry : ForgeRegistries.ALL)
			FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
		FMLJavaModLoadingContext.get().getModEventBus().post(new EntityAttributeCreationEvent());
		MODS.put(modClass, mod);
		return mod;
	}
}

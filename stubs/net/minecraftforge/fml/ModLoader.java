// Stand-in for Forge's loader: constructs a @Mod class and fires the registry events on its bus.
package net.minecraftforge.fml;

import net.minecraft.locale.Language;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader
{
	public static Object construct(Class<?> modClass) throws ReflectiveOperationException
	{
		String modId = modClass.getAnnotation(Mod.class).value();
		FMLJavaModLoadingContext.begin();
		ModLoadingContext.get().activeModId = modId;
		Language.getInstance().load(modId);
		Object mod = modClass.getDeclaredConstructor().newInstance();
		for (var registry : ForgeRegistries.ALL)
			FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
		return mod;
	}
}

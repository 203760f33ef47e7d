// Stand-in for Forge: values of one registry, made and registered when that registry fires.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Keeps each supplier in insertion order; when a RegisterEvent arrives for this registry, it calls
 * them once, fills in each RegistryObject and adds the value under modId:name.
 */
public class DeferredRegister<T>
{
	private final Registry<T> registry;
	private final String modId;
	private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

	private DeferredRegister(Registry<T> registry, String modId)
	{
		this.registry = registry;
		this.modId = modId;
	}

	public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId)
	{
		return new DeferredRegister<>(registry, modId);
	}

	/**
	 * For a registry that lives in the levels' registries, such as the configured features.
	 */
	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId)
	{
		return new DeferredRegister<>(RegistryAccess.BUILTIN.m_175515_(key), modId);
	}

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier)
	{
		RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(this.modId, name));
		this.entries.put(object, supplier);
		return object;
	}

	public void register(IEventBus bus)
	{
		bus.register(this);
	}

	@SuppressWarnings("unchecked")
	@SubscribeEvent
	public void onRegister(RegisterEvent event)
	{
		if (event.getRegistry() != this.registry)
			return;
		this.entries.forEach((object, supplier) -> {
			T value = supplier.get();
			((RegistryObject<T>)object).value = value;
			this.registry.register(object.getId(), value);
		});
	}
}

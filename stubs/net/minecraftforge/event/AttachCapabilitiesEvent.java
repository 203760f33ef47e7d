// Stand-in for Forge: fired when a level (or other object) is made, to attach capability providers to it.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event
{
	private final T object;
	private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

	public AttachCapabilitiesEvent(T object)
	{
		this.object = object;
	}

	public T getObject()
	{
		return this.object;
	}

	public void addCapability(ResourceLocation key, ICapabilityProvider provider)
	{
		this.capabilities.put(key, provider);
	}

	public Map<ResourceLocation, ICapabilityProvider> getCapabilities()
	{
		return this.capabilities;
	}
}

// Stand-in for Forge: something that may hold a capability.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider
{
	<T> LazyOptional<T> getCapability(Capability<T> capability);
}

// Stand-in for Forge: a registry that mods add to through DeferredRegister.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;

public class ForgeRegistry<V> extends Registry<V>
{
}

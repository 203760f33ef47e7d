// Stand-in for Forge: the registries mods add to.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries
{
	public static final ForgeRegistry<ArgumentTypeInfo<?, ?>> COMMAND_ARGUMENT_TYPES = new ForgeRegistry<>();
	public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();
	public static final List<ForgeRegistry<?>> ALL = List.of(COMMAND_ARGUMENT_TYPES, ENTITY_TYPES);
}

// Stand-in for Forge: the registries mods add to.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Holds one shared registry instance for each kind of value mods register, created when the class
 * loads.
 */
public class ForgeRegistries
{
	public static final ForgeRegistry<ArgumentTypeInfo<?, ?>> COMMAND_ARGUMENT_TYPES = new ForgeRegistry<>();
	public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();
	public static final ForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>();
	public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
	public static final ForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>();
	/**
	 * Fired in this order; the configured features come after the features they configure.
	 */
	public static final List<Registry<?>> ALL = List.of(COMMAND_ARGUMENT_TYPES, ENTITY_TYPES, FEATURES, SOUND_EVENTS, RegistryAccess.BUILTIN.m_175515_(Registry.f_122881_));
}

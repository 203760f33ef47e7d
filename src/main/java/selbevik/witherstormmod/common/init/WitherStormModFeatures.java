/*
 * Registers the command block podium feature and a configured feature built from it with the empty
 * configuration. It also looks up configured features by id through a level's own registries.
 */
package selbevik.witherstormmod.common.init;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import selbevik.witherstormmod.WitherStormMod;
import selbevik.witherstormmod.common.world.gen.feature.CommandBlockPodiumFeature;

public class WitherStormModFeatures
{
	public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, WitherStormMod.MOD_ID);
	/**
	 * Uses the vanilla configured feature registry key, so entries land beside the game's own
	 * configured features.
	 */
	public static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES = DeferredRegister.create(Registry.f_122881_, WitherStormMod.MOD_ID);
	
	public static final RegistryObject<CommandBlockPodiumFeature> COMMAND_BLOCK_PODIUM_FEATURE = FEATURES.register("command_block_podium", CommandBlockPodiumFeature::new);
	/**
	 * The supplier runs only when the registry fills; COMMAND_BLOCK_PODIUM_FEATURE.get() fails if
	 * the feature has not been registered by then.
	 */
	public static final RegistryObject<ConfiguredFeature<?, ?>> COMMAND_BLOCK_PODIUM = CONFIGURED_FEATURES.register("command_block_podium", () -> new ConfiguredFeature<>(COMMAND_BLOCK_PODIUM_FEATURE.get(), NoneFeatureConfiguration.f_67816_));
	
	/**
	 * Throws when the level's registries hold no configured feature under the id.
	 */
	public static Holder<ConfiguredFeature<?, ?>> getConfiguredFeature(ServerLevel level, ResourceLocation id)
	{
		// Reads from the level's registry access rather than a static registry, building a
		// resource key from the id in the configured feature registry; orElseThrow ends the lookup
		// when no entry has that key.
		return level.m_5962_().m_175515_(Registry.f_122881_).m_203636_(ResourceKey.m_135785_(Registry.f_122881_, id)).orElseThrow();
	}
}

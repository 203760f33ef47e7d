/*
 * Registers the storm and segment entity types through a deferred register, and supplies the
 * storm's attribute set when Forge fires its attribute creation event.
 */
package selbevik.witherstormmod.common.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import selbevik.witherstormmod.WitherStormMod;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.entity.WitherStormSegmentEntity;

public class WitherStormModEntityTypes
{
	/**
	 * Forge fills the RegistryObjects below only after this register has been added to the mod
	 * event bus; until then get() on them fails.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, WitherStormMod.MOD_ID);
	
	/**
	 * The storm is in the MONSTER category and the segment in MISC; each type is built under the
	 * same name it is registered with.
	 */
	public static final RegistryObject<EntityType<WitherStormEntity>> WITHER_STORM = ENTITY_TYPES.register("wither_storm", () -> EntityType.Builder.<WitherStormEntity>m_20704_(WitherStormEntity::new, MobCategory.MONSTER).m_20712_("wither_storm"));
	public static final RegistryObject<EntityType<WitherStormSegmentEntity>> WITHER_STORM_SEGMENT = ENTITY_TYPES.register("wither_storm_segment", () -> EntityType.Builder.<WitherStormSegmentEntity>m_20704_(WitherStormSegmentEntity::new, MobCategory.MISC).m_20712_("wither_storm_segment"));
	
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event)
	{
		// Only the storm gets attributes, since the segment extends plain Entity and has none to
		// register.
		event.put(WITHER_STORM.get(), WitherStormEntity.createAttributes().m_22265_());
	}
}

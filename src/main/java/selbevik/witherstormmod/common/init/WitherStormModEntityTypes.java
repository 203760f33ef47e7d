package selbevik.witherstormmod.common.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import selbevik.witherstormmod.WitherStormMod;
import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class WitherStormModEntityTypes
{
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, WitherStormMod.MOD_ID);
	
	public static final RegistryObject<EntityType<WitherStormEntity>> WITHER_STORM = ENTITY_TYPES.register("wither_storm", () -> EntityType.Builder.<WitherStormEntity>m_20704_(WitherStormEntity::new, MobCategory.MONSTER).m_20712_("wither_storm"));
}

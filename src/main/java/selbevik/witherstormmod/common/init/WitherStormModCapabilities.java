/*
 * Declares the storm chunk holder capability and attaches a holder to each server level as the
 * level's capabilities are gathered. The storm later reaches that holder through getCapability,
 * and the provider's NBT methods pass the holder's state through write and read.
 */
package selbevik.witherstormmod.common.init;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import selbevik.witherstormmod.WitherStormMod;
import selbevik.witherstormmod.common.capability.WitherStormChunkHolder;

public class WitherStormModCapabilities
{
	/**
	 * Forge's capability manager fills this from the token's type; getCapability below compares
	 * against it by identity.
	 */
	public static final Capability<WitherStormChunkHolder> WITHER_STORM_CHUNKS_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
	
	/**
	 * Every server level gets a chunk holder, saved and loaded with the level.
	 */
	@SubscribeEvent
	public static void attachLevelCapabilities(AttachCapabilitiesEvent<Level> event)
	{
		// Client levels get no provider, so lookups there come back empty and the storm's
		// ifPresent call does nothing.
		if (event.getObject() instanceof ServerLevel level)
		{
			WitherStormChunkHolder holder = new WitherStormChunkHolder(level);
			// One holder per level: the optional returns that same instance every time, so its
			// state lives as long as the level does.
			LazyOptional<WitherStormChunkHolder> optional = LazyOptional.of(() -> holder);
			event.addCapability(new ResourceLocation(WitherStormMod.MOD_ID, "wither_storm_chunks"), new ICapabilitySerializable<CompoundTag>()
			{
				@Override
				public <T> LazyOptional<T> getCapability(Capability<T> capability)
				{
					// Any other capability asked of this provider gets an empty optional.
					return capability == WITHER_STORM_CHUNKS_CAPABILITY ? optional.cast() : LazyOptional.empty();
				}
				
				@Override
				public CompoundTag serializeNBT()
				{
					return holder.write();
				}
				
				@Override
				public void deserializeNBT(CompoundTag compound)
				{
					holder.read(compound);
				}
			});
		}
	}
}

// Stand-in for Minecraft: a dimension's chunks, made on first use, and the capabilities attached to it.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Level implements ICapabilityProvider
{
	public final boolean f_46443_;
	private final ResourceKey<Level> dimension;
	private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
	protected final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

	public Level()
	{
		this(false, null);
	}

	protected Level(boolean clientSide, ResourceKey<Level> dimension)
	{
		this.f_46443_ = clientSide;
		this.dimension = dimension;
	}

	public ResourceKey<Level> m_46472_()
	{
		return this.dimension;
	}

	/**
	 * Forge: asks the mods, through AttachCapabilitiesEvent, for this level's capabilities.
	 */
	protected void gatherCapabilities()
	{
		AttachCapabilitiesEvent<Level> event = new AttachCapabilitiesEvent<>(this);
		MinecraftForge.EVENT_BUS.post(event);
		this.capabilities.putAll(event.getCapabilities());
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability)
	{
		for (ICapabilityProvider provider : this.capabilities.values())
		{
			LazyOptional<T> value = provider.getCapability(capability);
			if (value.resolve().isPresent())
				return value;
		}
		return LazyOptional.empty();
	}

	public LevelChunk m_6325_(int x, int z)
	{
		return this.chunks.computeIfAbsent(new ChunkPos(x, z), LevelChunk::new);
	}

	public BlockState m_8055_(BlockPos pos)
	{
		return this.m_6325_(pos.getX() >> 4, pos.getZ() >> 4).m_8055_(pos);
	}

	/**
	 * Ignores flags and sends no block updates or neighbour changes; Minecraft also returns false
	 * when nothing changed.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags)
	{
		this.m_6325_(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state);
		return true;
	}

	public MinecraftServer m_7654_()
	{
		return null;
	}
}

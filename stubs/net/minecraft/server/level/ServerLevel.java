// Stand-in for Minecraft: a dimension of the running server: its entities, forced chunks, saved data and capabilities, kept in the world folder.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ForcedChunksSavedData;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level implements WorldGenLevel
{
	private final MinecraftServer server;
	private final List<Entity> entities = new ArrayList<>();
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final GameRules gameRules = new GameRules();
	private final ServerChunkCache chunkSource = new ServerChunkCache(this);
	private final StructureManager structureManager = new StructureManager();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension)
	{
		super(false, dimension);
		this.server = server;
		this.gatherCapabilities();
	}

	@Override
	public MinecraftServer m_7654_() { return this.server; }
	public ServerChunkCache m_7726_() { return this.chunkSource; }
	public DimensionDataStorage m_8895_() { return this.dataStorage; }
	public GameRules m_46469_() { return this.gameRules; }
	public Iterable<Entity> m_8583_() { return List.copyOf(this.entities); }
	public StructureManager m_8875_() { return this.structureManager; }
	public RegistryAccess m_5962_() { return RegistryAccess.BUILTIN; }

	@Override
	public ServerLevel m_6018_() { return this; }

	public List<ServerPlayer> players()
	{
		return this.entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
	}

	public Entity m_8791_(UUID uuid)
	{
		return this.entities.stream().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
	}

	/**
	 * Posts no entity join event, unlike Forge, whose addFreshEntity fires a cancelable one and
	 * returns whether the entity was added.
	 */
	public void addFreshEntity(Entity entity)
	{
		entity.f_19853_ = this;
		this.entities.add(entity);
		entity.onAddedToWorld();
	}

	public void removeEntity(Entity entity)
	{
		this.entities.remove(entity);
		entity.onRemovedFromWorld();
	}

	/**
	 * Ticks every entity, drops the removed ones, then updates what each player tracks: an entity
	 * within the view distance starts being tracked.
	 */
	public void tickEntities()
	{
		for (Entity entity : List.copyOf(this.entities))
			if (!entity.m_213877_())
				entity.m_8119_();
		for (Entity entity : List.copyOf(this.entities))
			if (entity.m_213877_())
				this.removeEntity(entity);
		for (ServerPlayer player : this.players())
		{
			ChunkPos at = new ChunkPos(player.m_20183_());
			player.tracked.removeIf(Entity::m_213877_);
			for (Entity entity : List.copyOf(this.entities))
			{
				ChunkPos pos = new ChunkPos(entity.m_20183_());
				// Other players are never tracked here, unlike Minecraft, where players track one
				// another and StartTracking fires for them too.
				boolean inView = !(entity instanceof ServerPlayer) && Math.max(Math.abs(at.f_45578_ - pos.f_45578_), Math.abs(at.f_45579_ - pos.f_45579_)) <= ChunkMap.VIEW_DISTANCE;
				if (!inView)
					player.tracked.remove(entity);
				else if (player.tracked.add(entity))
					MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
			}
		}
	}

	private ForcedChunksSavedData forcedChunks()
	{
		return this.dataStorage.m_164861_(ForcedChunksSavedData::m_151483_, ForcedChunksSavedData::new, "chunks");
	}

	/**
	 * Updates no chunk tickets, unlike Minecraft, which calls updateChunkForced so a forced chunk
	 * stays loaded while forced.
	 */
	public boolean m_8602_(int x, int z, boolean add)
	{
		long pos = new ChunkPos(x, z).m_45588_();
		ForcedChunksSavedData data = this.forcedChunks();
		boolean changed = add ? data.getChunks().add(pos) : data.getChunks().remove(pos);
		if (changed)
		{
			data.m_77762_();
			if (add)
				this.m_6325_(x, z);
		}
		return changed;
	}

	public LongSet m_8902_()
	{
		return LongSets.unmodifiable(this.forcedChunks().getChunks());
	}

	/**
	 * The server's own tick of a chunk no player is near (weather and random block ticks); nothing
	 * here reacts to it.
	 */
	public void m_8714_(LevelChunk chunk, int randomTickSpeed)
	{
	}

	public LevelChunk m_46865_(BlockPos pos)
	{
		return this.m_6325_(pos.getX() >> 4, pos.getZ() >> 4);
	}

	private Path file(Path worldFolder)
	{
		return worldFolder.resolve(this.m_46472_().location().path() + ".dat");
	}

	/**
	 * Writes the whole level to one NBT file named after the dimension path, unlike Minecraft,
	 * which keeps chunks and entities in region storage.
	 */
	public void save(Path worldFolder)
	{
		CompoundTag tag = new CompoundTag();
		tag.m_128365_("Data", this.dataStorage.save());
		CompoundTag caps = new CompoundTag();
		this.capabilities.forEach((key, provider) -> {
			if (provider instanceof ICapabilitySerializable<?> serializable)
				caps.m_128365_(key.toString(), serializable.serializeNBT());
		});
		tag.m_128365_("ForgeCaps", caps);
		ListTag entities = new ListTag();
		for (Entity entity : this.entities)
			if (!(entity instanceof ServerPlayer) && entity.m_142391_())
				entities.add(entity.saveWithId());
		tag.m_128365_("Entities", entities);
		try
		{
			NbtIo.write(tag, this.file(worldFolder));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void load(Path worldFolder)
	{
		if (!Files.exists(this.file(worldFolder)))
			return;
		CompoundTag tag;
		try
		{
			tag = NbtIo.read(this.file(worldFolder));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		this.dataStorage.load(tag.m_128469_("Data"));
		CompoundTag caps = tag.m_128469_("ForgeCaps");
		this.capabilities.forEach((key, provider) -> {
			if (provider instanceof ICapabilitySerializable serializable && caps.m_128441_(key.toString()))
				serializable.deserializeNBT(caps.m_128469_(key.toString()));
		});
		if (tag.get("Entities") instanceof ListTag entities)
		{
			for (Object saved : entities)
			{
				CompoundTag entityTag = (CompoundTag)saved;
				EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation((String)entityTag.get("id")));
				if (type != null)
				{
					Entity entity = type.create(this);
					entity.load(entityTag);
					this.addFreshEntity(entity);
				}
			}
		}
	}
}

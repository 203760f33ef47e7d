// Stand-in for Minecraft: the server, with its three dimensions, players, mod configs, world folder and command dispatcher.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer
{
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(new ResourceLocation("minecraft", "overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(new ResourceLocation("minecraft", "the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(new ResourceLocation("minecraft", "the_end"));
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Path worldFolder;
	private final boolean singleplayer;

	public MinecraftServer(Path worldFolder, boolean singleplayer)
	{
		this.worldFolder = worldFolder;
		this.singleplayer = singleplayer;
	}

	/**
	 * Loads the mod configs, then the levels from the world folder, builds the command tree and
	 * runs the first tick, which comes before any player can join.
	 */
	public void start()
	{
		ServerLifecycleHooks.setCurrentServer(this);
		ConfigTracker.INSTANCE.loadConfigs(this.worldFolder);
		for (ResourceKey<Level> key : List.of(OVERWORLD, NETHER, END))
			this.levels.put(key, new ServerLevel(this, key));
		this.levels.values().forEach(level -> level.load(this.worldFolder));
		this.registerVanillaCommands();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.dispatcher));
		this.tick();
	}

	public void stop()
	{
		List.copyOf(this.players).forEach(player -> this.leave(player.getName()));
		this.levels.values().forEach(level -> level.save(this.worldFolder));
		ConfigTracker.INSTANCE.saveConfigs();
	}

	/**
	 * Only level tick events are posted here; with Forge, each server tick is also wrapped in
	 * server tick events.
	 */
	public void tick()
	{
		for (ServerLevel level : this.levels.values())
		{
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
			level.tickEntities();
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
		}
		// Each player's client ticks in step with the server.
		this.players.forEach(player -> player.client.m_91106_().tick());
	}

	public ServerPlayer join(String name)
	{
		ServerPlayer player = new ServerPlayer(this.getLevel(OVERWORLD), name);
		player.m_6034_(0.5D, 64.0D, 0.5D);
		if (this.singleplayer)
			player.client.singleplayerServer = this;
		this.players.add(player);
		this.getLevel(OVERWORLD).addFreshEntity(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public void leave(String name)
	{
		for (ServerPlayer player : List.copyOf(this.players))
		{
			if (player.getName().equals(name))
			{
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
				this.players.remove(player);
				((ServerLevel)player.f_19853_).removeEntity(player);
			}
		}
	}

	/**
	 * Moves a player to another dimension, or back to the overworld's spawn as a respawn.
	 */
	public void changeDimension(String name, ResourceKey<Level> dimension, double x, double y, double z)
	{
		ServerPlayer player = this.getPlayer(name);
		player.moveTo(this.getLevel(dimension), x, y, z);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
	}

	public void respawn(String name)
	{
		ServerPlayer player = this.getPlayer(name);
		player.moveTo(this.getLevel(OVERWORLD), 0.5D, 64.0D, 0.5D);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
	}

	public ServerPlayer getPlayer(String name)
	{
		return this.players.stream().filter(player -> player.getName().equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("No player named " + name));
	}

	public List<ServerPlayer> getPlayers()
	{
		return this.players;
	}

	public boolean m_129792_() { return this.singleplayer; }
	public int m_7416_() { return this.players.size(); }
	public Iterable<ServerLevel> m_129785_() { return this.levels.values(); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return this.levels.get(key); }
	public CommandDispatcher<CommandSourceStack> getCommands() { return this.dispatcher; }

	/**
	 * Runs a command as an operator (permission level 4) in the overworld; a syntax error is sent
	 * as a failure.
	 */
	public int runCommand(String command, BiConsumer<Component, Boolean> output)
	{
		CommandSourceStack source = new CommandSourceStack(output, 4, this.getLevel(OVERWORLD));
		try
		{
			return this.dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		}
		catch (CommandSyntaxException e)
		{
			output.accept(Component.m_237113_(e.getMessage()), true);
			return 0;
		}
	}

	/**
	 * /summon <entity> <x> <y> <z> [nbt] and /kill <entity>.
	 */
	private void registerVanillaCommands()
	{
		RequiredArgumentBuilder<CommandSourceStack, CompoundTag> nbt = Commands.m_82129_("nbt", TagParser::readCompound);
		// Positions are plain numbers; Minecraft's /summon also accepts ~ and ^ coordinates and,
		// when they are left out, uses the source's position.
		RequiredArgumentBuilder<CommandSourceStack, Double> position = Commands.m_82129_("x", DoubleArgumentType.doubleArg())
				.then(Commands.m_82129_("y", DoubleArgumentType.doubleArg()).then(Commands.m_82129_("z", DoubleArgumentType.doubleArg())
				.executes(ctx -> this.summon(ctx, new CompoundTag())).then(nbt.executes(ctx -> this.summon(ctx, ctx.getArgument("nbt", CompoundTag.class))))));
		this.dispatcher.register(Commands.m_82127_("summon").requires(source -> source.m_6761_(2)).then(Commands.m_82129_("entity", reader -> {
			int start = reader.getCursor();
			while (reader.canRead() && reader.peek() != ' ')
				reader.skip();
			return new ResourceLocation(reader.getString().substring(start, reader.getCursor()));
		}).then(position)));
		// Takes exactly one target; Minecraft's /kill takes any number of entities and, with no
		// target, kills the source.
		this.dispatcher.register(Commands.m_82127_("kill").requires(source -> source.m_6761_(2)).then(Commands.m_82129_("target", EntityArgument.m_91449_()).executes(ctx -> {
			Entity entity = EntityArgument.m_91452_(ctx, "target");
			entity.discard();
			ctx.getSource().m_81354_(Component.m_237113_("Killed " + entity.m_20148_()), true);
			return 1;
		})));
	}

	private int summon(CommandContext<CommandSourceStack> context, CompoundTag tag) throws CommandSyntaxException
	{
		ResourceLocation id = context.getArgument("entity", ResourceLocation.class);
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
		if (type == null)
			throw new CommandSyntaxException(() -> "Unknown entity: " + id);
		ServerLevel level = context.getSource().m_81372_();
		Entity entity = type.create(level);
		entity.load(tag);
		entity.m_6034_(DoubleArgumentType.getDouble(context, "x"), DoubleArgumentType.getDouble(context, "y"), DoubleArgumentType.getDouble(context, "z"));
		level.addFreshEntity(entity);
		// Minecraft's /summon reports the entity's display name rather than its id and UUID.
		context.getSource().m_81354_(Component.m_237113_("Summoned new " + id + " " + entity.m_20148_()), true);
		return 1;
	}
}

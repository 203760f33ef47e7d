/*
 * Constructed by the mod loader, it registers the mod's client, common and server config specs and
 * attaches its content registers to the mod event bus. It then sets up the packet handlers and
 * registers the config screen factory and the game-event handlers on the Forge bus. The instance
 * itself goes on the Forge bus so that registerCommands hears RegisterCommandsEvent and adds the
 * mod's three command trees. isAprilFools is a plain date check against the system clock.
 */
package selbevik.witherstormmod;

import java.time.LocalDate;
import java.time.Month;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import selbevik.witherstormmod.client.gui.ConfigScreen;
import selbevik.witherstormmod.common.command.CommandBlockPodiumCommand;
import selbevik.witherstormmod.common.command.ConfigCommands;
import selbevik.witherstormmod.common.command.LoadedChunksCommands;
import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.entity.ai.witherstorm.DistantRendererManager;
import selbevik.witherstormmod.common.event.PlayDeadManagerUpdater;
import selbevik.witherstormmod.common.event.WitherStormChunkLoader;
import selbevik.witherstormmod.common.event.WitherStormDebrisUpdater;
import selbevik.witherstormmod.common.event.WitherStormSegmentCreator;
import selbevik.witherstormmod.common.event.WitherStormSoundLoopingManagerUpdater;
import selbevik.witherstormmod.common.init.WitherStormModCapabilities;
import selbevik.witherstormmod.common.init.WitherStormModCommandSerializers;
import selbevik.witherstormmod.common.init.WitherStormModEntityTypes;
import selbevik.witherstormmod.common.init.WitherStormModFeatures;
import selbevik.witherstormmod.common.init.WitherStormModPacketHandlers;
import selbevik.witherstormmod.common.init.WitherStormModSoundEvents;

@Mod(WitherStormMod.MOD_ID)
public class WitherStormMod
{
	public static final String MOD_ID = "witherstormmod";
	
	public WitherStormMod()
	{
		// The mod bus is fetched once and shared by every register call below, because each
		// register needs the bus to hear its registration events.
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, WitherStormModConfig.CLIENT_SPEC);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WitherStormModConfig.COMMON_SPEC);
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, WitherStormModConfig.SERVER_SPEC);
		WitherStormModCommandSerializers.SERIALIZERS.register(modBus);
		WitherStormModEntityTypes.ENTITY_TYPES.register(modBus);
		WitherStormModFeatures.FEATURES.register(modBus);
		WitherStormModFeatures.CONFIGURED_FEATURES.register(modBus);
		WitherStormModSoundEvents.SOUND_EVENTS.register(modBus);
		// A class, not an instance, is registered here, so only its static @SubscribeEvent methods
		// receive mod-bus events.
		modBus.register(WitherStormModEntityTypes.class);
		WitherStormModPacketHandlers.register();
		// The factory gives the home screen three things: whether f_91073_ is non-null, the result
		// of m_91091_(), and the screen to go back to. Example's "config" line opens the screen
		// through this factory.
		ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, screen) -> new ConfigScreen.Home(minecraft.f_91073_ != null, minecraft.m_91091_(), screen)));
		// Registering this instance subscribes the non-static registerCommands. The class
		// registrations that follow only subscribe static handlers.
		MinecraftForge.EVENT_BUS.register(this);
		MinecraftForge.EVENT_BUS.register(WitherStormModCapabilities.class);
		MinecraftForge.EVENT_BUS.register(WitherStormChunkLoader.class);
		// The distant renderer's handler comes first, so the storm copies exist on the client
		// before the other join messages reach them.
		MinecraftForge.EVENT_BUS.register(DistantRendererManager.Events.class);
		MinecraftForge.EVENT_BUS.register(PlayDeadManagerUpdater.class);
		MinecraftForge.EVENT_BUS.register(WitherStormDebrisUpdater.class);
		MinecraftForge.EVENT_BUS.register(WitherStormSoundLoopingManagerUpdater.class);
		MinecraftForge.EVENT_BUS.register(WitherStormSegmentCreator.class);
	}
	
	@SubscribeEvent
	public void registerCommands(RegisterCommandsEvent event)
	{
		// All three register on the dispatcher the event carries, so the commands are added again
		// each time the event fires.
		ConfigCommands.register(event.getDispatcher());
		LoadedChunksCommands.register(event.getDispatcher());
		CommandBlockPodiumCommand.register(event.getDispatcher());
	}
	
	public static boolean isAprilFools()
	{
		// LocalDate.now() uses the system default time zone. The check is true only on the first
		// of April, so April 2 or March 1 give false.
		LocalDate today = LocalDate.now();
		return today.getMonth() == Month.APRIL && today.getDayOfMonth() == 1;
	}
}

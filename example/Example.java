// The host's part for trying the mod: starts the stand-in server, constructs the mod and runs the lines typed on standard input.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

import selbevik.witherstormmod.WitherStormMod;
import selbevik.witherstormmod.common.entity.WitherStormEntity;

public class Example
{
	/**
	 * Arguments: --singleplayer picks the single-player mode instead of a dedicated server, and
	 * the first argument not starting with -- names the world folder, run/world when none is
	 * given; for example "--singleplayer worlds/a" starts a single-player game in worlds/a.
	 */
	public static void main(String[] args) throws Exception
	{
		List<String> options = List.of(args);
		boolean singleplayer = options.contains("--singleplayer");
		Path world = Path.of(options.stream().filter(arg -> !arg.startsWith("--")).findFirst().orElse("run/world"));
		// The folder is made with any missing parents before the server uses it, and a folder that
		// already exists is left as it is.
		Files.createDirectories(world);
		ModLoader.construct(WitherStormMod.class);
		MinecraftServer server = new MinecraftServer(world, singleplayer);
		server.start();
		System.out.println((singleplayer ? "Single-player game" : "Dedicated server") + " started in " + world.toAbsolutePath());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Each line is handled, then what the players received and the links opened are reported;
		// the loop ends only at end of input, and only then is the server stopped.
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			// Blanks at both ends are dropped, so " tick 5 " acts as "tick 5", and a blank line
			// matches nothing and prints nothing.
			line = line.strip();
			if (line.startsWith("/"))
			{
				// The whole line, slash included, goes to the server as a command; each reply is
				// printed with an [error] prefix when it reports a failure, and the command's
				// result number follows.
				int result = server.runCommand(line, (message, failure) -> System.out.println((failure ? "[error] " : "") + message.getString()));
				System.out.println("(result " + result + ")");
			}
			else if (line.startsWith("join "))
			{
				// The player name is everything after "join ", inner spaces included, and "leave"
				// and "respawn" take their name the same way.
				server.join(line.substring(5));
				System.out.println(line.substring(5) + " joined the game");
			}
			else if (line.startsWith("leave "))
			{
				server.leave(line.substring(6));
				System.out.println(line.substring(6) + " left the game");
			}
			else if (line.startsWith("tick"))
			{
				// "tick" alone runs one tick; otherwise the text from index 5 is the count, so
				// "tick 20" runs twenty, and a count that is not a number throws
				// NumberFormatException out of main.
				int ticks = line.length() > 4 ? Integer.parseInt(line.substring(5).strip()) : 1;
				for (int i = 0; i < ticks; i++)
					server.tick();
				System.out.println(ticks + " ticks passed");
			}
			else if (line.startsWith("block "))
			{
				// Format: block <dimension> <x> <y> <z>, for example "block minecraft:overworld 0
				// 64 0"; the dimension id picks the level, and a missing word throws
				// ArrayIndexOutOfBoundsException.
				String[] words = line.split(" ");
				BlockPos pos = new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
				System.out.println(words[1] + " " + pos + ": " + server.getLevel(ResourceKey.create(new ResourceLocation(words[1]))).m_8055_(pos).name());
			}
			else if (line.startsWith("goto "))
			{
				String[] words = line.split(" ");
				// Format: goto <player> <dimension> <x> <y> <z>, with the coordinates parsed as
				// doubles, for example "goto <player> minecraft:the_nether 0.5 70 0.5".
				server.changeDimension(words[1], ResourceKey.create(new ResourceLocation(words[2])), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
				System.out.println(words[1] + " went to " + words[2]);
			}
			else if (line.startsWith("respawn "))
			{
				server.respawn(line.substring(8));
				System.out.println(line.substring(8) + " respawned");
			}
			else if (line.startsWith("entities "))
			{
				// Players are listed by name, and other entities by their type's registry key,
				// each followed by " at " and a value read from the entity.
				for (Entity entity : server.getLevel(ResourceKey.create(new ResourceLocation(line.substring(9)))).m_8583_())
					System.out.println("  " + (entity instanceof ServerPlayer player ? "player " + player.getName() : ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) + " " + entity.m_20148_()) + " at " + entity.m_20183_());
			}
			else if (line.startsWith("client "))
			{
				// This reports what the named player's own client holds: each storm copy with its
				// phase, playing-dead flag and debris state (none, circling or falling), then
				// every entry of the playing list.
				Minecraft client = server.getPlayer(line.substring(7)).client;
				for (Entity entity : client.f_91073_.m_104735_())
					if (entity instanceof WitherStormEntity storm)
						System.out.println("  storm " + storm.m_19879_() + " at " + storm.m_20183_() + ", phase " + storm.getPhase() + ", playing dead " + storm.isPlayingDead() + ", debris " + (storm.hasDebris() ? storm.isDebrisFalling() ? "falling" : "circling" : "none"));
				client.m_91106_().playing.forEach(sound -> System.out.println("  playing " + sound));
			}
			else if (line.equals("config") || line.startsWith("press ") || line.startsWith("type") || line.equals("back"))
			{
				// Screen lines go to the first player's client, or to the one from
				// Minecraft.m_91087_() while nobody has joined.
				Minecraft client = server.getPlayers().isEmpty() ? Minecraft.m_91087_() : server.getPlayers().get(0).client;
				screenLine(client, line);
			}
			else if (!line.isEmpty())
				System.out.println("Unknown line: " + line);
			// This runs after every line, blank or unknown ones too; each player's received names
			// are printed as counts sorted by name, for example {a=2, b=1}, then cleared so the
			// next line shows only new arrivals.
			for (ServerPlayer player : server.getPlayers())
			{
				if (!player.client.received.isEmpty())
				{
					Map<String, Long> counts = player.client.received.stream().collect(Collectors.groupingBy(name -> name, TreeMap::new, Collectors.counting()));
					System.out.println("  " + player.getName() + " received " + counts);
					player.client.received.clear();
				}
			}
			// Links are cleared once printed, so each opening is reported once.
			Util.m_137581_().opened.forEach(link -> System.out.println("  Opened " + link));
			Util.m_137581_().opened.clear();
		}
		server.stop();
		System.out.println("Server stopped; world and configs saved");
	}

	/**
	 * The game's own screen handling: the mods list's Config button, a press on a widget (a text box
	 * takes the focus), typing into the focused text box, and Escape. The screen is printed after.
	 */
	private static void screenLine(Minecraft client, String line)
	{
		// Only "config" works with no screen open; the screen comes from the mod's registered
		// ConfigScreenFactory, given the client and the current screen (possibly null) as its
		// parent.
		if (line.equals("config"))
			client.m_91152_(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(client, client.screen));
		else if (client.screen == null)
			System.out.println("No screen is open");
		else if (line.equals("back"))
			client.screen.m_7379_();
		else if (line.startsWith("type") && client.screen.getFocused() instanceof EditBox box)
			box.m_94144_(line.substring(4).strip());
		else if (line.startsWith("press "))
		{
			List<GuiEventListener> widgets = widgets(client.screen);
			int index = Integer.parseInt(line.substring(6).strip());
			// Indexes are those of the last listing over the flattened widgets; an index out of
			// range, negatives included, prints a message instead of throwing, but a non-number
			// still throws.
			GuiEventListener widget = index >= 0 && index < widgets.size() ? widgets.get(index) : null;
			if (widget == null)
				System.out.println("No widget " + index);
			else if (widget instanceof Button button)
				button.m_5691_();
			else
				client.screen.setFocused(widget);
		}
		// The screen is read again, as the action above may have replaced or closed it.
		Screen screen = client.screen;
		if (screen == null)
		{
			System.out.println("No screen is open");
			return;
		}
		screen.m_86412_(new PoseStack(), 0, 0, 0.0F);
		System.out.println("Screen: " + screen.getTitle().getString());
		List<GuiEventListener> widgets = widgets(screen);
		for (int i = 0; i < widgets.size(); i++)
		{
			GuiEventListener widget = widgets.get(i);
			// A line reads like "[0] text box 'abc' (Search), focused" or "[1] button 'Done',
			// inactive"; any widget that is not a text box is cast to AbstractWidget, and ",
			// inactive" is shown when its f_93623_ is false.
			String text = widget instanceof EditBox box ? "text box '" + box.m_94155_() + "' (" + box.getMessage().getString() + ")" + (screen.getFocused() == box ? ", focused" : "")
					: "button '" + ((AbstractWidget)widget).getMessage().getString() + "'";
			System.out.println("  [" + i + "] " + text + (((AbstractWidget)widget).f_93623_ ? "" : ", inactive"));
		}
	}

	/**
	 * The screen's widgets, with a list's rows replaced by the widgets in them.
	 */
	private static List<GuiEventListener> widgets(Screen screen)
	{
		List<GuiEventListener> widgets = new ArrayList<>();
		// Only direct child lists are opened, and their rows are added in order; each config row
		// gives exactly one entry, since ConfigListItem returns just its widget.
		for (GuiEventListener child : screen.m_6702_())
		{
			if (child instanceof ContainerObjectSelectionList<?> list)
				list.m_6702_().forEach(row -> widgets.addAll(row.m_6702_()));
			else
				widgets.add(child);
		}
		return widgets;
	}
}

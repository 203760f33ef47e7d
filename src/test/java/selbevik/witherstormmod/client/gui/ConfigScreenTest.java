/*
 * Drives the mod's config screens on a singleplayer host with one joined client, finding widgets
 * by their shown labels and pressing or typing into them. widgets flattens the screen's children,
 * descending into list rows, so labels sees both the top-level buttons and the per-value editors.
 * The tests cover which buttons are on for each world state, editing and saving to the server
 * file, reset and presets, hidden client values, and the confirm step before a link opens.
 */
package selbevik.witherstormmod.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.TestHost;
import selbevik.witherstormmod.common.config.WitherStormModConfig;

class ConfigScreenTest
{
	@TempDir
	Path world;
	TestHost host;
	Minecraft client;

	@BeforeEach
	void start() throws Exception
	{
		this.host = new TestHost(this.world, true);
		this.client = this.host.server.join("Steve").client;
	}

	private void openConfig()
	{
		// The screen comes from the factory the mod registered as an extension point, built with a
		// null parent and then set on the client through m_91152_.
		this.client.m_91152_(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(this.client, null));
	}

	private static List<AbstractWidget> widgets(Screen screen)
	{
		List<AbstractWidget> widgets = new ArrayList<>();
		for (GuiEventListener child : screen.m_6702_())
		{
			if (child instanceof ContainerObjectSelectionList<?> list)
				list.m_6702_().forEach(row -> row.m_6702_().forEach(widget -> widgets.add((AbstractWidget)widget)));
			else
				widgets.add((AbstractWidget)child);
		}
		return widgets;
	}

	private AbstractWidget widget(String label)
	{
		// The first widget whose label matches exactly is returned. A missing label fails with the
		// full label list in the message.
		return widgets(this.client.screen).stream().filter(widget -> widget.getMessage().getString().equals(label)).findFirst().orElseThrow(() -> new AssertionError("No " + label + " in " + labels()));
	}

	private List<String> labels()
	{
		// Edit boxes appear as label=value, with the value read from m_94155_, so typed text shows
		// up, for example chunksToLoad=25. Other widgets appear as their label alone.
		return widgets(this.client.screen).stream().map(widget -> widget instanceof EditBox box ? widget.getMessage().getString() + "=" + box.m_94155_() : widget.getMessage().getString()).toList();
	}

	private void press(String label)
	{
		((Button)this.widget(label)).m_5691_();
	}

	private void type(String box, String text)
	{
		((EditBox)this.widget(box)).m_94144_(text);
	}

	@Test
	void optionButtonsFollowTheWorldState()
	{
		this.openConfig();
		// With both a singleplayer server and a client level, f_93623_ is expected to be true on
		// all three buttons.
		assertTrue(this.widget("Common Options").f_93623_ && this.widget("World Options").f_93623_ && this.widget("Refresh sounds").f_93623_);
		// With no singleplayer server, both option buttons are expected off. With the level also
		// gone, only Common Options is expected back on, while World Options and Refresh sounds
		// stay off.
		this.client.singleplayerServer = null;
		this.openConfig();
		assertFalse(this.widget("Common Options").f_93623_ || this.widget("World Options").f_93623_);
		this.client.f_91073_ = null;
		this.openConfig();
		assertTrue(this.widget("Common Options").f_93623_);
		assertFalse(this.widget("World Options").f_93623_ || this.widget("Refresh sounds").f_93623_);
		this.client.f_91073_ = new ClientLevel(MinecraftServer.OVERWORLD);
	}

	@Test
	void editThenExitSavesToTheConfigFile() throws Exception
	{
		this.openConfig();
		this.press("World Options");
		assertEquals("World Options", this.client.screen.getTitle().getString());
		// 99 is typed for distanceMultiplier, yet the saved file below still holds 1.0, so that
		// edit does not reach the file while the other two do.
		this.type("chunksToLoad", "25");
		this.type("distanceMultiplier", "99");
		// A toggle's label carries its current value, so pressing the false label flips it, and it
		// then reads true.
		this.press("shouldChunkLoadWhenNoPlayers: false");
		this.type("Search...", "CHUNK");
		// The search matches CHUNK regardless of case, leaving chunksToLoad and
		// shouldChunkLoadWhenNoPlayers along with the fixed controls, and the box itself shows the
		// typed filter.
		assertEquals(List.of("chunksToLoad=25", "shouldChunkLoadWhenNoPlayers: true", "Save and Exit", "Preset: Custom", "Reset", "Search...=CHUNK"), this.labels());
		this.press("Save and Exit");
		// Save and Exit returns to the home options screen, and the file is read only after that.
		assertEquals("Wither Storm Mod Options", this.client.screen.getTitle().getString());
		String file = Files.readString(this.world.resolve("witherstormmod-server.toml"));
		assertTrue(file.contains("chunksToLoad = 25") && file.contains("shouldChunkLoadWhenNoPlayers = true") && file.contains("distanceMultiplier = 1.0"), file);
		// The command reports the saved 25. The two default commands that follow put both server
		// values back to their defaults.
		assertEquals(25, this.host.run("/witherstormmod config get chunksToLoad"));
		this.host.run("/witherstormmod config default chunksToLoad");
		this.host.run("/witherstormmod config default shouldChunkLoadWhenNoPlayers");
	}

	@Test
	void resetAndPresetsBringBackTheValues()
	{
		this.openConfig();
		this.press("World Options");
		// Reset is expected off while no value differs from its default, and on once the targeting
		// toggle has been pressed.
		assertFalse(this.widget("Reset").f_93623_);
		this.client.screen.m_86412_(new PoseStack(), 10, 40, 0.0F);
		this.press("ultimateTargetingType: NEAREST_PLAYER");
		assertTrue(this.widget("Reset").f_93623_);
		// Pressing Preset: Custom restores every value to its default: the toggle reads
		// NEAREST_PLAYER again, the button reads Preset: Default, and Reset turns off.
		this.press("Preset: Custom");
		assertEquals(List.of("chunksToLoad=81", "shouldChunkLoadWhenNoPlayers: false", "ultimateTargetingType: NEAREST_PLAYER", "distanceMultiplier=1.0", "Save and Exit", "Preset: Default", "Reset", "Search...="), this.labels());
		assertFalse(this.widget("Reset").f_93623_);
		this.type("chunksToLoad", "30");
		// Reset takes the typed 30 back to 81, both in the box and in the server config value.
		this.press("Reset");
		assertEquals("chunksToLoad=81", this.labels().get(0));
		assertFalse(this.widget("Reset").f_93623_);
		assertEquals(81, WitherStormModConfig.SERVER.chunksToLoad.get());
	}

	@Test
	void hiddenClientValuesAndLinksAskFirst()
	{
		this.openConfig();
		this.press("Client Options");
		// Values whose names start with optifineWarning or patronCosmetic must not appear among
		// the client options.
		assertFalse(this.labels().stream().anyMatch(label -> label.startsWith("optifineWarning") || label.startsWith("patronCosmetic")), this.labels().toString());
		this.client.screen.m_7379_();
		this.openConfig();
		Screen home = this.client.screen;
		this.press("Issues");
		// No on the confirmation returns to the same home screen object. Yes records the link, and
		// the last entry of the opened list is checked.
		this.press("No");
		assertSame(home, this.client.screen);
		this.press("Issues");
		this.press("Yes");
		assertEquals("https://code.example/mod-author/mod-project/issues", Util.m_137581_().opened.get(Util.m_137581_().opened.size() - 1));
	}
}

/*
 * Drives the config set, get and default commands through a host, checking their return values,
 * reply lines and the saved server file. Before each test, every SERVER value is reset with the
 * default command, so values set by one test do not carry into the next.
 */
package selbevik.witherstormmod.common.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.TestHost;
import selbevik.witherstormmod.common.config.ConfigHolder;
import selbevik.witherstormmod.common.config.WitherStormModConfig;

class ConfigCommandsTest
{
	@TempDir
	Path world;
	TestHost host;

	@BeforeEach
	void start() throws Exception
	{
		this.host = new TestHost(this.world);
		for (ForgeConfigSpec.ConfigValue<?> value : WitherStormModConfig.SERVER.getValues())
			this.host.run("/witherstormmod config default " + ConfigHolder.getName(value));
	}

	@Test
	void setGetAndResetEachTypeAndSaveToTheServerFile() throws Exception
	{
		assertEquals(1, this.host.run("/witherstormmod config set chunksToLoad 25"));
		assertEquals(List.of("Set chunksToLoad to 25"), this.host.output);
		// A value that takes effect only after a reload returns 2 and adds a second line saying
		// so, while plain values return 1.
		assertEquals(2, this.host.run("/witherstormmod config set distanceMultiplier 2.57"));
		assertEquals(List.of("Set distanceMultiplier to 2.57", "distanceMultiplier takes effect after a WORLD reload"), this.host.output);
		assertEquals(1, this.host.run("/witherstormmod config set shouldChunkLoadWhenNoPlayers true"));
		assertEquals(1, this.host.run("/witherstormmod config set ultimateTargetingType RANDOM_PLAYER"));
		this.host.server.stop();
		String file = Files.readString(this.world.resolve("witherstormmod-server.toml"));
		// Strings are saved in quotes, while numbers and booleans are saved bare, as the expected
		// lines show.
		for (String line : new String[] { "chunksToLoad = 25", "distanceMultiplier = 2.57", "shouldChunkLoadWhenNoPlayers = true", "ultimateTargetingType = \"RANDOM_PLAYER\"" })
			assertTrue(file.contains(line), line);

		// get answers each type in its integer form: as it is, 1/0, tenths truncated, -1.
		assertEquals(Map.of("chunksToLoad", 25, "shouldChunkLoadWhenNoPlayers", 1, "distanceMultiplier", 25, "ultimateTargetingType", -1),
				Map.of("chunksToLoad", this.host.run("/witherstormmod config get chunksToLoad"), "shouldChunkLoadWhenNoPlayers", this.host.run("/witherstormmod config get shouldChunkLoadWhenNoPlayers"),
						"distanceMultiplier", this.host.run("/witherstormmod config get distanceMultiplier"), "ultimateTargetingType", this.host.run("/witherstormmod config get ultimateTargetingType")));
		// Only the last get's reply remains, since run clears output. The enum value answers -1 as
		// its result but shows its name in the text.
		assertEquals(List.of("ultimateTargetingType is RANDOM_PLAYER"), this.host.output);

		assertEquals(1, this.host.run("/witherstormmod config default chunksToLoad"));
		// The reply names the default, 81, which is the same value that a later set command
		// rejects as unchanged.
		assertEquals(List.of("Reset chunksToLoad to its default, 81"), this.host.output);
		assertEquals(2, this.host.run("/witherstormmod config default distanceMultiplier"));
	}

	@Test
	void unchangedOrOutOfRangeValuesFail()
	{
		// Setting the value it already holds fails with the same message as an out-of-range value.
		// 577 and 0.05 are both refused, and the stored 81 stays throughout.
		assertEquals(0, this.host.run("/witherstormmod config set chunksToLoad 81"));
		assertEquals(List.of("[error] The value was not changed: it is already set, or it is not allowed"), this.host.output);
		assertEquals(0, this.host.run("/witherstormmod config set chunksToLoad 577"));
		assertEquals(0, this.host.run("/witherstormmod config set distanceMultiplier 0.05"));
		assertEquals(81, WitherStormModConfig.SERVER.chunksToLoad.get());
		// A loaded double is not the default's own object, yet resetting it again is no change.
		WitherStormModConfig.SERVER.distanceMultiplier.set(Double.valueOf(1.0D));
		assertEquals(0, this.host.run("/witherstormmod config default distanceMultiplier"));
	}

	@Test
	void unknownNamesAndNamesOfAnotherTypeAreCommandErrors()
	{
		assertEquals(0, this.host.run("/witherstormmod config set chunksToLod 25"));
		// The error quotes the unknown name and the config type, with cursor 26, which is the
		// length of "witherstormmod config set " once the leading slash is dropped.
		assertEquals(List.of("[error] There is no value named 'chunksToLod' in the SERVER config at position 26: witherstormmod config set <--[HERE]"), this.host.output);
		assertEquals(0, this.host.run("/witherstormmod config get chunksToLod"));
		// A known name still fails when the text does not parse as that value's type; a boolean
		// value rejects 25.
		assertEquals(0, this.host.run("/witherstormmod config set shouldChunkLoadWhenNoPlayers 25"));
		assertTrue(this.host.output.get(0).startsWith("[error] Invalid bool"), this.host.output.toString());
	}

	@Test
	void onlyOperatorsMayRunTheCommandsAndNamesAreSuggestedByType() throws Exception
	{
		CommandSourceStack player = new CommandSourceStack((message, failure) -> {}, 0, this.host.server.getLevel(net.minecraft.server.MinecraftServer.OVERWORLD));
		// At permission level 0 the command fails with a syntax exception instead of returning 0,
		// while level 2 can use it and receives suggestions.
		assertThrows(CommandSyntaxException.class, () -> this.host.server.getCommands().execute("witherstormmod config get chunksToLoad", player));
		CommandSourceStack operator = new CommandSourceStack((message, failure) -> {}, 2, this.host.server.getLevel(net.minecraft.server.MinecraftServer.OVERWORLD));
		assertEquals(List.of("chunksToLoad"), this.host.server.getCommands().getCompletionSuggestions("witherstormmod config get chunks", operator).get().getList());
		// With nothing typed after set, all four SERVER names are offered in this order, while the
		// prefix chunks narrows get down to chunksToLoad alone.
		assertEquals(List.of("distanceMultiplier", "shouldChunkLoadWhenNoPlayers", "chunksToLoad", "ultimateTargetingType"), this.host.server.getCommands().getCompletionSuggestions("witherstormmod config set ", operator).get().getList());
	}
}

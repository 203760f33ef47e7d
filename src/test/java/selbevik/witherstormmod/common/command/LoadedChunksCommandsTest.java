/*
 * Drives a TestHost with chat commands and ticks to check how many chunks Wither Storm entities
 * keep loaded. The checks cover the count set by the chunksToLoad config, whether a player is
 * online, what the chunks commands return and print, a restart on the same world folder, and the
 * death of one storm next to another. Results are read from command return values, from
 * host.output, and from the size and contents of the overworld's m_8902_() collection.
 */
package selbevik.witherstormmod.common.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.TestHost;

class LoadedChunksCommandsTest
{
	/**
	 * Takes the text after the last space in the first output line. The test calls it right after
	 * the summon and then expects that text inside the chunks command messages.
	 */
	private static String stormId(TestHost host)
	{
		return host.output.get(0).substring(host.output.get(0).lastIndexOf(' ') + 1);
	}

	@Test
	void stormChunksFollowPlayersConfigAndRestartOnADedicatedServer(@TempDir Path world) throws Exception
	{
		TestHost host = new TestHost(world);
		host.run("/witherstormmod config set chunksToLoad 9");
		host.tick(1);
		host.run("/summon witherstormmod:wither_storm 100 64 100 {Phase:6}");
		String storm = stormId(host);
		// The storm exists before anyone joins, and its 9 chunks are only expected once Steve is
		// online and 20 ticks have run.
		host.server.join("Steve");
		host.tick(20);
		assertEquals(9, host.run("/witherstormmod chunks get"));
		// host.output holds only the lines of the latest run, so these two lines are the whole
		// reply to chunks get.
		assertEquals(List.of("Storm " + storm + " has 9 chunks loaded around [100, 64, 100], 0 more queued", "9 chunks loaded by storms; the level has 9 forced chunks"), host.output);

		host.run("/witherstormmod config set chunksToLoad 25");
		host.tick(30);
		assertEquals(25, host.run("/witherstormmod chunks get"));
		// The test expects refresh to return 25 while the overworld's m_8902_() set is empty
		// straight after it, before any tick runs.
		assertEquals(25, host.run("/witherstormmod chunks refresh"));
		assertEquals(0, host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().size());
		host.tick(30);
		assertEquals(25, host.run("/witherstormmod chunks refresh " + storm));
		assertEquals(List.of("Refreshing 25 chunks loaded by storm " + storm), host.output);
		// Naming a player returns 0 and writes a single error line instead of refreshing anything.
		assertEquals(0, host.run("/witherstormmod chunks refresh Steve"));
		assertEquals(List.of("[error] That entity is not a Wither Storm"), host.output);
		host.tick(30);

		// With Steve gone, no chunks stay loaded; a different player joining brings all 25 back,
		// so the storm does not need any particular player.
		host.server.leave("Steve");
		host.tick(10);
		assertEquals(0, host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().size());
		host.server.join("Alex");
		host.tick(30);
		assertEquals(25, host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().size());
		host.server.stop();

		// A new host on the same folder after stop still reports 25 chunks under the same storm
		// id, so both the config value and the storm survive the restart.
		TestHost restarted = new TestHost(world);
		restarted.tick(10);
		restarted.server.join("Steve");
		restarted.tick(30);
		assertEquals(25, restarted.run("/witherstormmod chunks get"));
		assertTrue(restarted.output.get(0).startsWith("Storm " + storm + " has 25 chunks"), restarted.output.get(0));
	}

	@Test
	void killingAStormLetsItsChunksGoWhileAnotherStays(@TempDir Path world) throws Exception
	{
		TestHost host = new TestHost(world, true);
		host.run("/witherstormmod config set chunksToLoad 9");
		// staying is the key the ConcurrentHashMap yields first and killed is the other one, so
		// the roles follow the map's iteration order rather than the order written here.
		UUID first = new UUID(1, 1), second = new UUID(2, 2);
		Map<UUID, Boolean> order = new ConcurrentHashMap<>(Map.of(first, true, second, true));
		UUID staying = order.keySet().iterator().next(), killed = staying.equals(first) ? second : first;
		for (UUID uuid : List.of(staying, killed))
			host.run("/summon witherstormmod:wither_storm " + (uuid == staying ? 8 : 200) + " 64 8 {UUID:[I;0," + uuid.getMostSignificantBits() + ",0," + uuid.getLeastSignificantBits() + "]}");
		host.server.join("Steve");
		host.tick(12);
		// Blocks x = 8 and x = 200 lie in chunk columns 0 and 12 (x >> 4), so the two sets of 9
		// share nothing and add up to 18.
		assertEquals(18, host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().size());
		assertEquals(1, host.run("/kill " + killed));
		host.tick(12);
		assertEquals(9, host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().size());
		// Block (8, 8) is in chunk (0, 0), so the surviving storm's own chunk must still be in the
		// set.
		assertTrue(host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().contains(new ChunkPos(0, 0).m_45588_()));

		// A storm added later beside it keeps the chunks they share once the first one goes.
		host.run("/summon witherstormmod:wither_storm 40 64 8");
		host.tick(12);
		// x = 40 is chunk column 2, so 9-chunk squares around columns 0 and 2 overlap in column 1:
		// 9 + 9 - 3 = 15.
		assertEquals(15, host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().size());
		host.run("/kill " + staying);
		host.tick(12);
		assertEquals(9, host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().size());
		// Chunk (1, 0) was covered by both storms, and it stays loaded by the later storm.
		assertTrue(host.server.getLevel(MinecraftServer.OVERWORLD).m_8902_().contains(new ChunkPos(1, 0).m_45588_()));
	}
}

/*
 * Exercises the chunk holder's load queue, its forced chunks and its saved state on the nether
 * level of a host built with a chosen player setup and chunksToLoad. Storms are placed at chunk
 * centres, and the holder is ticked by hand rather than by the server.
 */
package selbevik.witherstormmod.common.capability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.TestHost;
import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModEntityTypes;

class WitherStormChunkHolderTest
{
	@TempDir
	Path world;

	private ServerLevel level(boolean singleplayer, int chunksToLoad) throws Exception
	{
		TestHost host = new TestHost(this.world, singleplayer);
		WitherStormModConfig.SERVER.chunksToLoad.set(chunksToLoad);
		return host.server.getLevel(MinecraftServer.NETHER);
	}

	private static WitherStormEntity storm(ServerLevel level, int chunkX, int chunkZ)
	{
		WitherStormEntity storm = WitherStormModEntityTypes.WITHER_STORM.get().create(level);
		// Multiplying by 16 and adding 8 puts the storm in the middle of chunk (chunkX, chunkZ);
		// for (10, 20) that is x 168 and z 328.
		storm.m_6034_(chunkX * 16 + 8, 64, chunkZ * 16 + 8);
		return storm;
	}

	private static void tick(WitherStormChunkHolder holder, int ticks)
	{
		for (int i = 0; i < ticks; i++)
			holder.tick();
	}

	@Test
	void queueWalksSquareRingsOutwardFromTheStorm() throws Exception
	{
		ServerLevel level = this.level(true, 12);
		WitherStormChunkHolder holder = new WitherStormChunkHolder(level);
		WitherStormEntity storm = storm(level, 10, 20);
		holder.addStorm(storm);
		// With 12 to load, the queue starts at the storm's own chunk and goes round its eight
		// neighbours, starting at +1 x and turning through +1 z. It then begins the next ring at
		// (2, -1) and stops after three chunks, giving exactly chunksToLoad entries.
		int[][] expected = { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 0, 1 }, { -1, 1 }, { -1, 0 }, { -1, -1 }, { 0, -1 }, { 1, -1 }, { 2, -1 }, { 2, 0 }, { 2, 1 } };
		// The queue is keyed by the storm's m_20148_ and copied into a list so it can be indexed.
		List<ChunkPos> queue = List.copyOf(holder.getChunksToLoad().get(storm.m_20148_()));
		assertEquals(expected.length, queue.size());
		for (int i = 0; i < expected.length; i++)
			assertEquals(new ChunkPos(10 + expected[i][0], 20 + expected[i][1]), queue.get(i));
	}

	@Test
	void sharedChunksStayForcedUntilTheLastStormGoesAndSurviveWriteThenRead() throws Exception
	{
		ServerLevel level = this.level(true, 9);
		WitherStormChunkHolder holder = new WitherStormChunkHolder(level);
		WitherStormEntity first = storm(level, 0, 0), second = storm(level, 2, 0);
		holder.addStorm(first);
		holder.addStorm(second);
		// Storms at chunk x 0 and x 2, each with a 3×3 square, share the column at x 1, which
		// holds three chunks, so 9 + 9 − 3 = 15 distinct chunks are forced.
		tick(holder, 12);
		assertEquals(15, level.m_8902_().size());

		// A holder on a new host reads what the first one wrote. The storm positions and per-storm
		// loaded chunks must match, and the merged set must still hold 15.
		WitherStormChunkHolder copy = new WitherStormChunkHolder(this.level(true, 9));
		copy.read(holder.write());
		assertEquals(holder.getStormPositions(), copy.getStormPositions());
		assertEquals(holder.getLoadedChunks(), copy.getLoadedChunks());
		assertEquals(15, copy.getAllLoadedChunks().size());

		// Removing the first storm releases its chunks except the shared column, leaving the
		// second storm's 9, with (1, 0) kept and (0, 0) gone. Removing the last storm then frees
		// all of them.
		holder.removeStorm(first);
		tick(holder, 12);
		assertEquals(9, level.m_8902_().size());
		assertTrue(level.m_8902_().contains(new ChunkPos(1, 0).m_45588_()));
		assertTrue(!level.m_8902_().contains(new ChunkPos(0, 0).m_45588_()));
		holder.removeStorm(second);
		tick(holder, 12);
		assertEquals(0, level.m_8902_().size());
	}

	@Test
	void aDedicatedServerWithNoPlayersLetsTheChunksGoOnTheFirstTick() throws Exception
	{
		ServerLevel level = this.level(false, 9);
		WitherStormChunkHolder holder = new WitherStormChunkHolder(level);
		holder.addStorm(storm(level, 0, 0));
		tick(holder, 12);
		// On a dedicated server with no players nothing stays forced, unless
		// shouldChunkLoadWhenNoPlayers is true, in which case all 9 chunks remain.
		assertEquals(0, level.m_8902_().size());
		WitherStormModConfig.SERVER.shouldChunkLoadWhenNoPlayers.set(true);
		WitherStormChunkHolder keeping = new WitherStormChunkHolder(level);
		keeping.addStorm(storm(level, 0, 0));
		tick(keeping, 12);
		// The flag is set back before the assertion runs, so a failing check cannot leave it true.
		WitherStormModConfig.SERVER.shouldChunkLoadWhenNoPlayers.set(false);
		assertEquals(9, level.m_8902_().size());
	}
}

/*
 * Checks what a client holds about Wither Storms: the copies in its f_91073_ level, their phase,
 * playing-dead and debris flags, and the loop sounds in its m_91106_() playing list. The scenarios
 * are joining with storms present, storms summoned and killed while online, a respawn and
 * dimension changes. A last test checks that a phase 6 storm, unlike a phase 5 one, gets
 * WitherStormEntity.SEGMENT_COUNT segment entities on its twenty-first tick.
 */
package selbevik.witherstormmod.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.TestHost;
import selbevik.witherstormmod.client.audio.SoundManagersRefresher;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.entity.WitherStormSegmentEntity;

class StormStateUpdatersTest
{
	/**
	 * Casts every entity from the client level's m_104735_() to a storm, so any other entity there
	 * would throw ClassCastException.
	 */
	private static List<WitherStormEntity> copies(ServerPlayer player)
	{
		List<WitherStormEntity> copies = new ArrayList<>();
		player.client.f_91073_.m_104735_().forEach(entity -> copies.add((WitherStormEntity)entity));
		return copies;
	}

	@Test
	void aJoiningPlayerGetsEachStormsStateAndOnlyLivingStormsLoop(@TempDir Path world) throws Exception
	{
		TestHost host = new TestHost(world, true);
		host.run("/summon witherstormmod:wither_storm 40 64 40 {Phase:6}");
		host.run("/summon witherstormmod:wither_storm 400 64 40 {PlayingDead:1}");
		ServerPlayer steve = host.server.join("Steve");
		List<WitherStormEntity> copies = copies(steve);
		assertEquals(2, copies.size());
		// The copies come back in summon order: first the phase 6 storm, then the one summoned
		// playing dead, which arrives with debris already falling.
		assertEquals(6, copies.get(0).getPhase());
		assertFalse(copies.get(0).isPlayingDead());
		assertFalse(copies.get(0).isDebrisFalling());
		assertTrue(copies.get(1).isPlayingDead());
		assertTrue(copies.get(1).hasDebris() && copies.get(1).isDebrisFalling());
		// Only one loop plays, and it is tied to the phase 6 storm's entity id, not the
		// playing-dead one.
		assertEquals(1, steve.client.m_91106_().playing.size());
		assertEquals("witherstormmod:entity.wither_storm.loop on entity " + copies.get(0).m_19879_(), steve.client.m_91106_().playing.get(0).toString());
		// Running the client's sound refresh still leaves exactly one loop, so it does not start a
		// second copy for the same storm.
		steve.client.handle("refresh", SoundManagersRefresher.INSTANCE::refresh);
		assertEquals(1, steve.client.m_91106_().playing.size());

		// A respawn resends the state but no loops; a dimension change resends both.
		host.server.respawn("Steve");
		assertEquals(2, copies(steve).size());
		// After the respawn both copies are back, but no loop plays.
		assertEquals(0, steve.client.m_91106_().playing.size());
		host.server.changeDimension("Steve", MinecraftServer.NETHER, 0, 64, 0);
		// In the Nether the client holds no copies; returning to the overworld starts the loop
		// again.
		assertEquals(0, copies(steve).size());
		host.server.changeDimension("Steve", MinecraftServer.OVERWORLD, 0, 64, 0);
		assertEquals(1, steve.client.m_91106_().playing.size());
	}

	@Test
	void stormsThatAppearOrGoWhileAPlayerIsOnlineReachItsClient(@TempDir Path world) throws Exception
	{
		TestHost host = new TestHost(world, true);
		host.run("/summon witherstormmod:wither_storm 40 64 40");
		ServerPlayer steve = host.server.join("Steve");
		host.run("/summon witherstormmod:wither_storm 400 64 40 {Phase:6}");
		List<WitherStormEntity> copies = copies(steve);
		assertEquals(2, copies.size());
		// The storm summoned after Steve joined still reaches his client, as the second copy, with
		// its phase 6 tag.
		assertEquals(6, copies.get(1).getPhase());
		assertEquals(1, steve.client.m_91106_().playing.size());
		// Kills target each copy's m_20148_() value. After one tick the client holds no copy and
		// no loop.
		copies.forEach(copy -> host.run("/kill " + copy.m_20148_()));
		host.tick(1);
		assertEquals(0, copies(steve).size());
		assertEquals(0, steve.client.m_91106_().playing.size());
	}

	@Test
	void stormsPastPhaseFiveGetTheirSegmentsAfterTwentyTicks(@TempDir Path world) throws Exception
	{
		TestHost host = new TestHost(world, true);
		host.run("/summon witherstormmod:wither_storm 40 64 40 {Phase:6}");
		host.run("/summon witherstormmod:wither_storm 400 64 40 {Phase:5}");
		host.tick(20);
		// At 20 ticks there are no segments yet; on the 21st exactly SEGMENT_COUNT appear.
		assertEquals(0, segments(host).size());
		host.tick(1);
		assertEquals(WitherStormEntity.SEGMENT_COUNT, segments(host).size());
		// Five more ticks leave the count unchanged, and every segment's parent is the phase 6
		// storm, so the phase 5 one gets none.
		host.tick(5);
		assertEquals(WitherStormEntity.SEGMENT_COUNT, segments(host).size());
		assertTrue(segments(host).stream().allMatch(segment -> segment.getParent().getPhase() == 6));
	}

	/**
	 * Filters the overworld's m_8583_() entities down to segment entities with a pattern-matching
	 * instanceof.
	 */
	private static List<WitherStormSegmentEntity> segments(TestHost host)
	{
		List<WitherStormSegmentEntity> segments = new ArrayList<>();
		for (Entity entity : host.server.getLevel(MinecraftServer.OVERWORLD).m_8583_())
			if (entity instanceof WitherStormSegmentEntity segment)
				segments.add(segment);
		return segments;
	}
}

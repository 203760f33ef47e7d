/*
 * Checks what a joined player's client receives about one Wither Storm. Tests count how many of
 * each storm message arrive over a number of ticks, and check what the client-side copy ends up
 * holding for phase, rotation, position and velocity. The fixture summons the storm, joins Steve,
 * runs four ticks and clears his received list. Each test therefore counts only what its own ticks
 * produce.
 */
package selbevik.witherstormmod.common.entity.ai.witherstorm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.TestHost;
import selbevik.witherstormmod.common.entity.WitherStormEntity;

class DistantRendererManagerTest
{
	@TempDir
	Path world;
	TestHost host;
	ServerPlayer steve;
	WitherStormEntity storm;

	@BeforeEach
	void start() throws Exception
	{
		this.host = new TestHost(this.world, true);
		this.host.run("/summon witherstormmod:wither_storm 40 64 40");
		// The cast takes the first entity that the overworld's m_8583_() yields to be the storm
		// just summoned.
		this.storm = (WitherStormEntity)this.host.server.getLevel(MinecraftServer.OVERWORLD).m_8583_().iterator().next();
		this.steve = this.host.server.join("Steve");
		this.host.tick(4);
		this.steve.client.received.clear();
	}

	/**
	 * Looks up the client-side entity in the client's f_91073_ level by the server storm's
	 * m_19879_() id.
	 */
	private WitherStormEntity copy()
	{
		return (WitherStormEntity)this.steve.client.f_91073_.m_6815_(this.storm.m_19879_());
	}

	/**
	 * Counts exact matches of a message name, then empties the list, so each call sees only what
	 * arrived since the previous call or the fixture's clear.
	 */
	private int received(String message)
	{
		int count = Collections.frequency(this.steve.client.received, message);
		this.steve.client.received.clear();
		return count;
	}

	@Test
	void updatesGoOutEveryUpdateIntervalOrEarlyWhenDataChanged()
	{
		// Nine ticks bring three head-look messages, one per three ticks, which is why the other
		// tests run tick(3) before checking.
		this.host.tick(9);
		assertEquals(3, this.received("UpdateStormHeadLookMessage"));
		this.host.tick(1);
		this.storm.setPhase(3);
		// Only one tick passes after setPhase, so the metadata message has to go out without
		// waiting for the next interval.
		this.host.tick(1);
		assertEquals(1, this.received("StormMetadataMessage"));
		assertEquals(3, this.copy().getPhase());
	}

	@Test
	void rotationsArePackedIntoAByteOfTurns()
	{
		this.storm.m_146922_(90.0F);
		this.storm.m_146926_(270.0F);
		this.storm.m_5616_(45.0F);
		// With 256 steps per turn, 270 degrees is step 192, which as a signed byte is -64 and
		// comes back as -90. 90 and 45 are steps 64 and 32 and return exactly.
		this.host.tick(3);
		assertEquals(90.0F, this.copy().m_146908_());
		assertEquals(-90.0F, this.copy().m_146909_());
		assertEquals(45.0F, this.copy().m_6080_());
	}

	@Test
	void smallMovesAreRelativeAndLargeOnesTeleport()
	{
		this.storm.m_6034_(41.0D, 64.0D, 40.0D);
		// A one-block step arrives as a relative position message, and the copy lands within
		// 1.0E-3 of it.
		this.host.tick(3);
		assertEquals(1, this.received("UpdateStormPositionMessage"));
		assertEquals(41.0D, this.copy().m_20185_(), 1.0E-3D);
		this.storm.m_6034_(42.0D, 64.0D, 40.0D);
		this.storm.m_146922_(90.0F);
		this.host.tick(3);
		assertEquals(42.0D, this.copy().m_20185_(), 1.0E-3D);
		assertEquals(90.0F, this.copy().m_146908_());
		this.storm.m_6034_(141.0D, 64.0D, 40.0D);
		this.host.tick(3);
		// A 99-block jump arrives as a teleport message instead. The toString comparison then
		// demands the exact coordinates.
		assertEquals(1, this.received("StormTeleportMessage"));
		assertEquals(new Vec3(141.0D, 64.0D, 40.0D).toString(), this.copy().m_20182_().toString());
	}

	@Test
	void velocityIsSentOnlyPastTheThresholdOrWhenItStops()
	{
		this.storm.m_20256_(new Vec3(0.0002D, 0.0D, 0.0D));
		this.host.tick(3);
		// A velocity of 0.0002 stays under the threshold, so no message goes out.
		assertEquals(0, this.received("UpdateStormVelocityMessage"));
		this.storm.m_20256_(new Vec3(0.5D, 0.0D, 0.0D));
		this.host.tick(3);
		assertEquals(1, this.received("UpdateStormVelocityMessage"));
		assertEquals(0.5D, this.copy().m_20184_().x);
		this.storm.m_20256_(Vec3.f_82478_);
		this.host.tick(3);
		// Setting the velocity back to zero sends one more message, and the copy reads exactly 0.
		assertEquals(1, this.received("UpdateStormVelocityMessage"));
		assertEquals(0.0D, this.copy().m_20184_().x);
	}

	@Test
	void playersInOtherDimensionsGetNothing()
	{
		ServerPlayer alex = this.host.server.join("Alex");
		this.host.server.changeDimension("Alex", MinecraftServer.NETHER, 0, 64, 0);
		// Alex's list is cleared after the move to the Nether, so an empty list means none of the
		// storm's later messages reached him, while Steve still got a position message.
		alex.client.received.clear();
		this.storm.m_20256_(new Vec3(0.5D, 0.0D, 0.0D));
		this.host.tick(6);
		assertTrue(alex.client.received.isEmpty(), alex.client.received.toString());
		assertTrue(this.steve.client.received.contains("UpdateStormPositionMessage"));
	}
}

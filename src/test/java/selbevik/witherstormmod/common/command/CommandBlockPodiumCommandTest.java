/*
 * Runs the debug podium command through a host to place and remove the podium in a named
 * dimension, checks the resulting blocks by name, and checks the error lines for an unknown
 * dimension and for a position outside the world.
 */
package selbevik.witherstormmod.common.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.TestHost;

class CommandBlockPodiumCommandTest
{
	@Test
	void placeThenRemoveInTwoDimensions(@TempDir Path world) throws Exception
	{
		TestHost host = new TestHost(world);
		ServerLevel nether = host.server.getLevel(MinecraftServer.NETHER), overworld = host.server.getLevel(MinecraftServer.OVERWORLD);
		assertEquals(1, host.run("/witherstormmod debug podium place minecraft:the_nether 10 70 10"));
		// Placed at (10, 70, 10), the podium puts stone bricks at offset (2, 0, 2) and a command
		// block at (1, 1, 1), and only in the named dimension, so the same spot in the overworld
		// stays air.
		assertEquals("minecraft:stone_bricks", nether.m_8055_(new BlockPos(12, 70, 12)).name());
		assertEquals("minecraft:command_block", nether.m_8055_(new BlockPos(11, 71, 11)).name());
		assertEquals("minecraft:air", overworld.m_8055_(new BlockPos(11, 71, 11)).name());
		// ~ ~ ~10 is relative to the command source, which places the corner at (0, 64, 10); the
		// command block then sits at (1, 65, 11), and the later remove uses that same corner.
		assertEquals(1, host.run("/witherstormmod debug podium place minecraft:overworld ~ ~ ~10"));
		assertEquals("minecraft:command_block", overworld.m_8055_(new BlockPos(1, 65, 11)).name());

		// Removal clears the template box in one dimension only, and the overworld podium stays
		// until its own remove runs.
		assertEquals(1, host.run("/witherstormmod debug podium remove minecraft:the_nether 10 70 10"));
		assertEquals("minecraft:air", nether.m_8055_(new BlockPos(11, 71, 11)).name());
		assertEquals("minecraft:air", nether.m_8055_(new BlockPos(12, 70, 12)).name());
		assertEquals("minecraft:command_block", overworld.m_8055_(new BlockPos(1, 65, 11)).name());
		assertEquals(1, host.run("/witherstormmod debug podium remove minecraft:overworld 0 64 10"));
		assertEquals("minecraft:air", overworld.m_8055_(new BlockPos(1, 65, 11)).name());
	}

	@Test
	void anUnknownDimensionOrAPositionOutsideTheWorldIsACommandError(@TempDir Path world) throws Exception
	{
		TestHost host = new TestHost(world);
		// Each error returns 0 and leaves a single [error] line, because run clears output before
		// every command.
		assertEquals(0, host.run("/witherstormmod debug podium place minecraft:moon 0 64 0"));
		assertEquals(List.of("[error] Unknown dimension: minecraft:moon"), host.output);
		assertEquals(0, host.run("/witherstormmod debug podium remove minecraft:overworld 0 400 0"));
		assertEquals(List.of("[error] That position is out of this world!"), host.output);
	}
}

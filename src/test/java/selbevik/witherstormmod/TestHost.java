/*
 * Gives tests one started mod and server over a world folder. The constructor runs mod
 * construction before it creates and starts the server; tick advances the server a fixed number of
 * times; run executes one command and records its messages.
 */
package selbevik.witherstormmod;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

/**
 * Starts the mod, as the host does, and a server over a given world folder.
 */
public class TestHost
{
	public final MinecraftServer server;
	public final List<String> output = new ArrayList<>();

	public TestHost(Path world) throws ReflectiveOperationException
	{
		this(world, false);
	}

	public TestHost(Path world, boolean singleplayer) throws ReflectiveOperationException
	{
		ModLoader.construct(WitherStormMod.class);
		this.server = new MinecraftServer(world, singleplayer);
		this.server.start();
	}

	public void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
			this.server.tick();
	}

	public int run(String command)
	{
		// Because output is cleared on every call, it holds only the last command's messages, with
		// failures prefixed by [error]. The return value is the command's result.
		this.output.clear();
		return this.server.runCommand(command, (message, failure) -> this.output.add((failure ? "[error] " : "") + message.getString()));
	}
}

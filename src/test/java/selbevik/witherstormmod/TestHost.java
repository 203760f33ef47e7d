package selbevik.witherstormmod;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

/**
 * Starts the mod once per test run, as the host does, and a server over a given world folder.
 */
public class TestHost
{
	private static boolean constructed;
	public final MinecraftServer server;
	public final List<String> output = new ArrayList<>();

	public TestHost(Path world) throws ReflectiveOperationException
	{
		if (!constructed)
		{
			ModLoader.construct(WitherStormMod.class);
			constructed = true;
		}
		this.server = new MinecraftServer(world);
		this.server.start();
	}

	public int run(String command)
	{
		this.output.clear();
		return this.server.runCommand(command, (message, failure) -> this.output.add((failure ? "[error] " : "") + message.getString()));
	}
}

// The host's part for trying the mod: starts the stand-in server, constructs the mod and runs the lines typed on standard input.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

import selbevik.witherstormmod.WitherStormMod;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		Path world = Path.of(args.length > 0 ? args[0] : "run/world");
		Files.createDirectories(world);
		ModLoader.construct(WitherStormMod.class);
		MinecraftServer server = new MinecraftServer(world);
		server.start();
		System.out.println("Server started in " + world.toAbsolutePath());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			line = line.strip();
			if (line.startsWith("/"))
			{
				int result = server.runCommand(line, (message, failure) -> System.out.println((failure ? "[error] " : "") + message.getString()));
				System.out.println("(result " + result + ")");
			}
			else if (!line.isEmpty())
				System.out.println("Unknown line: " + line);
		}
		server.stop();
		System.out.println("Server stopped; configs saved");
	}
}

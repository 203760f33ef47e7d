/*
 * Runs Example.main against a temporary world folder with scripted input, then checks the printed
 * replies and the saved server config. runExample swaps System.in and System.out only for the run
 * and restores both in finally, so an exception from main cannot leave later code printing into
 * the capture buffer.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleTest
{
	/**
	 * Feeds the example the given lines and returns what it printed.
	 */
	static List<String> runExample(Path world, String... lines) throws Exception
	{
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try
		{
			// Lines are joined with newlines and no trailing one, so the last command is the final
			// line of input.
			System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
			System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
			Example.main(new String[] { world.toString() });
		}
		finally
		{
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8).lines().toList();
	}

	@Test
	void runsOperatorCommandsAndSavesTheConfigs(@TempDir Path world) throws Exception
	{
		List<String> printed = runExample(world, "/witherstormmod config set chunksToLoad 30", "/witherstormmod config get chunksToLoad", "/witherstormmod config get chunksToLod");
		// subList(1, 5) skips the first printed line and takes the set reply, its result 1, the
		// get reply and its result 30.
		assertEquals(List.of("Set chunksToLoad to 30", "(result 1)", "chunksToLoad is 30", "(result 30)"), printed.subList(1, 5));
		assertTrue(printed.get(5).startsWith("[error] There is no value named 'chunksToLod'"), printed.get(5));
		assertTrue(Files.readString(world.resolve("witherstormmod-server.toml")).contains("chunksToLoad = 30"));
	}
}

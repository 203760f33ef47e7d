/*
 * Checks that starting a host registers the config argument serializer and the config command
 * under the mod's root, and writes one config file per type into the world folder.
 */
package selbevik.witherstormmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.MonthDay;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.common.init.WitherStormModCommandSerializers;

class WitherStormModTest
{
	@Test
	void startRegistersConfigsSerializerAndCommands(@TempDir Path world) throws Exception
	{
		TestHost host = new TestHost(world);
		assertNotNull(WitherStormModCommandSerializers.CONFIG_ARGUMENT.get());
		assertNotNull(host.server.getCommands().getRoot().getChild("witherstormmod").getChild("config"));
		for (String type : new String[] { "client", "common", "server" })
			assertTrue(Files.exists(world.resolve("witherstormmod-" + type + ".toml")), type);
		// The expected value is worked out from today's date with the same fixed MonthDay, so the
		// assertion holds on any day.
		assertEquals(MonthDay.now().equals(MonthDay.of(4, 1)), WitherStormMod.isAprilFools());
	}
}

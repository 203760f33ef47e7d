/*
 * Checks that a config argument survives the command tree's network round trip. The type info
 * found for the argument turns it into a template, writes that to a buffer, reads a template back
 * and builds a new argument from it. The new argument must refer to the very same config object
 * and carry the same value type.
 */
package selbevik.witherstormmod.common.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.brigadier.StringReader;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selbevik.witherstormmod.TestHost;
import selbevik.witherstormmod.common.command.argument.ConfigArgument;
import selbevik.witherstormmod.common.config.WitherStormModConfig;

class ConfigArgumentTest
{
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static ConfigArgument<?> sendThroughNetwork(ConfigArgument<?> argument)
	{
		// Raw types let the info found by class accept the wildcard argument. The four info calls
		// share one buffer, which is first written and then read.
		ArgumentTypeInfo info = ArgumentTypeInfos.byClass(argument);
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		info.m_214155_(info.m_214163_(argument), buffer);
		return (ConfigArgument<?>)((ArgumentTypeInfo.Template<?>)info.m_213618_(buffer)).m_213879_(new CommandBuildContext());
	}

	@Test
	void templateCrossesTheNetworkWithItsConfigAndType(@TempDir Path world) throws Exception
	{
		// The host is started first so that the config and the argument type are registered before
		// the lookup.
		new TestHost(world);
		ConfigArgument<?> typed = sendThroughNetwork(ConfigArgument.integerArg(WitherStormModConfig.SERVER));
		assertSame(WitherStormModConfig.SERVER, typed.config);
		assertEquals(Integer.class, typed.type);
		// The rebuilt integer argument resolves chunksToLoad to the very value object held by
		// SERVER.
		assertSame(WitherStormModConfig.SERVER.chunksToLoad, typed.parse(new StringReader("chunksToLoad")));
		ConfigArgument<?> any = sendThroughNetwork(ConfigArgument.any(WitherStormModConfig.CLIENT));
		assertSame(WitherStormModConfig.CLIENT, any.config);
		// An argument built with any keeps a null type through the round trip.
		assertEquals(null, any.type);
	}
}

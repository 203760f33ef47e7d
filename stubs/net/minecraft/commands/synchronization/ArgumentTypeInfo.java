// Stand-in for Minecraft: how an argument type is written to and read from the network.
package net.minecraft.commands.synchronization;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.FriendlyByteBuf;

public interface ArgumentTypeInfo<A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>>
{
	void m_214155_(T template, FriendlyByteBuf buffer);

	T m_213618_(FriendlyByteBuf buffer);

	void m_213719_(T template, JsonObject object);

	T m_214163_(A argument);

	interface Template<A extends ArgumentType<?>>
	{
		A m_213879_(CommandBuildContext context);

		ArgumentTypeInfo<A, ?> m_213709_();
	}
}

// Stand-in for Minecraft: links argument type classes to their network serializers.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.HashMap;
import java.util.Map;

public class ArgumentTypeInfos
{
	private static final Map<Class<?>, ArgumentTypeInfo<?, ?>> BY_CLASS = new HashMap<>();

	public static <A extends ArgumentType<?>, I extends ArgumentTypeInfo<?, ?>> I registerByClass(Class<A> clazz, I info)
	{
		BY_CLASS.put(clazz, info);
		return info;
	}

	@SuppressWarnings("unchecked")
	public static <A extends ArgumentType<?>> ArgumentTypeInfo<A, ?> byClass(A argument)
	{
		ArgumentTypeInfo<?, ?> info = BY_CLASS.get(argument.getClass());
		if (info == null)
			throw new IllegalArgumentException("Unrecognized argument type " + argument.getClass());
		return (ArgumentTypeInfo<A, ?>)info;
	}
}

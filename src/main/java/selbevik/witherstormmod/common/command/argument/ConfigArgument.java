/*
 * Brigadier argument type that turns a typed word into one ForgeConfigSpec.ConfigValue from a
 * ConfigHolder, optionally limited to values whose current value fits a given Java type. Parsing
 * and suggestions apply the same type filter, so only names that would parse are offered. The
 * static factories fix the type as Boolean, Integer, Double, an enum class, or none, and commands
 * read the parsed result back through get. The nested Serializer copies the holder's
 * ModConfig.Type and the type's class name into a buffer or JSON, and its Template rebuilds an
 * equal argument from them.
 */
package selbevik.witherstormmod.common.command.argument;

import com.google.gson.JsonObject;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import selbevik.witherstormmod.common.config.ConfigHolder;
import selbevik.witherstormmod.common.config.WitherStormModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConfigArgument<T> implements ArgumentType<ForgeConfigSpec.ConfigValue<T>>
{
	private static final Logger LOGGER = LogManager.getLogger();
	private static final Dynamic2CommandExceptionType INVALID_VALUE = new Dynamic2CommandExceptionType((name, type) -> Component.m_237110_("argument.witherstormmod.config.invalidValue", name, type));
	private static final DynamicCommandExceptionType INAPPROPRIATE = new DynamicCommandExceptionType(name -> Component.m_237110_("argument.witherstormmod.config.inappropriate", name));
	
	public final ConfigHolder config;
	/**
	 * Null means no type limit. Otherwise a value qualifies when its runtime class, or for enums
	 * its declaring class, is assignable from this class.
	 */
	@Nullable
	public final Class<T> type;
	
	private ConfigArgument(ConfigHolder config, @Nullable Class<T> type)
	{
		this.config = config;
		this.type = type;
	}
	
	@Override
	public ForgeConfigSpec.ConfigValue<T> parse(StringReader reader) throws CommandSyntaxException
	{
		// readUnquotedString stops at the first character Brigadier does not allow unquoted, so
		// only names made of letters, digits and _ - . + can be matched.
		String name = reader.readUnquotedString();
		// The first value whose name matches wins. An unmatched name fails with INVALID_VALUE
		// naming the holder's type, and a matched name of the wrong kind fails with INAPPROPRIATE.
		for (ForgeConfigSpec.ConfigValue<?> value : this.config.getValues())
		{
			if (ConfigHolder.getName(value).equals(name))
			{
				if (this.type != null)
				{
					// Enum constants can have their own subclasses, so the declaring class is
					// compared instead of getClass(). A Double value passes for Double.class but
					// fails for Integer.class.
					if (value.get() instanceof Enum<?> e ? e.getDeclaringClass().isAssignableFrom(this.type) : value.get().getClass().isAssignableFrom(this.type))
					{
						@SuppressWarnings("unchecked")
						ForgeConfigSpec.ConfigValue<T> cast = (ForgeConfigSpec.ConfigValue<T>)value;
						return cast;
					}
					else
					{
						throw INAPPROPRIATE.create(name);
					}
				}
				else
				{
					@SuppressWarnings("unchecked")
					ForgeConfigSpec.ConfigValue<T> cast = (ForgeConfigSpec.ConfigValue<T>)value;
					return cast;
				}
			}
		}
		throw INVALID_VALUE.create(name, this.config.getType());
	}
	
	@Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
    {
        return SharedSuggestionProvider.m_82970_(this.config.getValues().stream().filter(val -> {
        	if (this.type != null)
        	{
        		Object current = val.get();
            	return current instanceof Enum<?> e ? e.getDeclaringClass().isAssignableFrom(this.type) : val.get().getClass().isAssignableFrom(this.type);
        	}
        	else
        	{
        		return true;
        	}
        }).collect(Collectors.mapping(ConfigHolder::getName, Collectors.toList())), builder);
    }
	
	/**
	 * Only the raw ConfigValue class is checked here, so the caller's T is not verified, and a
	 * wrong choice shows up as a ClassCastException where the value is used.
	 */
	public static <T> ForgeConfigSpec.ConfigValue<T> get(CommandContext<CommandSourceStack> context, String argName)
	{
		return context.getArgument(argName, ForgeConfigSpec.ConfigValue.class);
	}
	
	public static ConfigArgument<Boolean> booleanArg(ConfigHolder config)
	{
		return arg(config, Boolean.class);
	}
	
	public static ConfigArgument<Integer> integerArg(ConfigHolder config)
	{
		return arg(config, Integer.class);
	}
	
	public static ConfigArgument<Double> doubleArg(ConfigHolder config)
	{
		return arg(config, Double.class);
	}
	
	/**
	 * A null type turns off filtering, so every value of the holder parses and is suggested.
	 */
	public static ConfigArgument<Object> any(ConfigHolder config)
	{
		return arg(config, null);
	}
	
	public static <T> ConfigArgument<T> arg(ConfigHolder config, Class<T> arg)
	{
		return new ConfigArgument<>(config, arg);
	}
	
	public static class Serializer<T> implements ArgumentTypeInfo<ConfigArgument<T>, Serializer<T>.Template>
	{
		/**
		 * Writes the holder's config type, a flag for whether a type is set, and the type's class
		 * name if there is one; m_213618_ must read them back in this same order.
		 */
		@Override
		public void m_214155_(Serializer<T>.Template template, FriendlyByteBuf buffer)
		{
			buffer.m_130068_(template.config.getType());
			buffer.writeBoolean(template.type != null);
			if (template.type != null)
				buffer.m_130070_(template.type.getName());
		}
		
		@Override
		public Serializer<T>.Template m_213618_(FriendlyByteBuf buffer)
		{
			ModConfig.Type type = buffer.m_130066_(ModConfig.Type.class);
			ConfigHolder config = null;
			// The loop has no break, so if several holders share a type, the last one found is
			// used.
			for (ConfigHolder conf : WitherStormModConfig.getAllConfigs().values())
			{
				if (conf.getType().equals(type))
				{
					config = conf;
				}
			}
			if (config != null)
			{
				if (!buffer.readBoolean())
				{
					return new Template(config, null);
				}
				else
				{
					// A class name that cannot be loaded skips both returns, as an unknown config
					// type does, and ends at the error log and null result below.
					try
					{
						@SuppressWarnings("unchecked")
						Class<T> argType = (Class<T>)Class.forName(buffer.m_130277_());
						return new Template(config, argType);
					}
					catch (ClassNotFoundException e)
					{
					}
				}
			}
			LOGGER.error("Failed to create ConfigArgument from network");
			return null;
		}
		
		@Override
		public void m_213719_(Serializer<T>.Template template, JsonObject object)
		{
			object.addProperty("config", template.config.getType().toString());
			if (template.type != null)
				object.addProperty("type", template.type.getName());
		}
		
		@Override
		public Serializer<T>.Template m_214163_(ConfigArgument<T> argument)
		{
			return new Template(argument.config, argument.type);
		}
		
		public final class Template implements ArgumentTypeInfo.Template<ConfigArgument<T>>
		{
			public final ConfigHolder config;
			@Nullable
			public final Class<T> type;
			
			private Template(ConfigHolder config, @Nullable Class<T> type)
			{
				this.config = config;
				this.type = type;
			}
			
			@Override
			public ConfigArgument<T> m_213879_(CommandBuildContext context)
			{
				return new ConfigArgument<T>(this.config, this.type);
			}
			
			/**
			 * Hands back the enclosing Serializer instance that created this Template.
			 */
			public ArgumentTypeInfo<ConfigArgument<T>, ?> m_213709_()
			{
				return Serializer.this;
			}
		}
	}
}

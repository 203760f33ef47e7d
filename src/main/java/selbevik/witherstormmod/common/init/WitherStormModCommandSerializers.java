/*
 * Creates a deferred register for command argument types under the "witherstormmod" namespace and
 * adds one entry to it, the serializer for ConfigArgument. Under Forge, entries only take effect
 * once SERIALIZERS is registered on the mod event bus.
 */
package selbevik.witherstormmod.common.init;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import selbevik.witherstormmod.common.command.argument.ConfigArgument;

public class WitherStormModCommandSerializers
{
	public static final DeferredRegister<ArgumentTypeInfo<?, ?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.COMMAND_ARGUMENT_TYPES, "witherstormmod");
	
	/**
	 * The supplier runs at registration time. It links ConfigArgument to a new serializer through
	 * ArgumentTypeInfos and casts the returned info to the serializer type, which needs the raw
	 * and unchecked suppressions.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static final RegistryObject<ConfigArgument.Serializer> CONFIG_ARGUMENT = SERIALIZERS.register("config", () -> (ConfigArgument.Serializer)ArgumentTypeInfos.registerByClass(ConfigArgument.class, new ConfigArgument.Serializer<>()));
}

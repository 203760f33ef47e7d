/*
 * Extends ConfigValue with a copy of the value that the server sends to clients. On a non-client
 * dist, setDirty stores the value and broadcasts a SyncConfigValueMessage built from this entry to
 * all players. write serializes the current stored value with the supplied write function, and
 * read decodes a buffer into syncedValue with the read function. getOrGetSynced returns
 * syncedValue on a client that is not running an IntegratedServer, and the stored value everywhere
 * else.
 */
package selbevik.witherstormmod.common.config;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

import selbevik.witherstormmod.common.init.WitherStormModPacketHandlers;
import selbevik.witherstormmod.common.packet.SyncConfigValueMessage;

@Deprecated
public class SyncableConfigValue<T> extends ConfigValue<T> 
{
	private final ResourceLocation id;
	private T syncedValue;
	private final BiConsumer<FriendlyByteBuf, T> write;
	private final Function<FriendlyByteBuf, T> read;
	
	public SyncableConfigValue(ForgeConfigSpec.Builder builder, Component comment, String definition, T value, ConfigValue.ReloadType reloadType, ResourceLocation id, BiConsumer<FriendlyByteBuf, T> write, Function<FriendlyByteBuf, T> read)
	{
		super(builder, comment, definition, value, reloadType);
		this.id = id;
		// Starts as the default, so a remote client sees the default until a message has been
		// read.
		this.syncedValue = value;
		this.write = write;
		this.read = read;
	}
	
	public ResourceLocation getId() 
	{
		return this.id;
	}
	
	public T getOrGetSynced() 
	{
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		// A client dist with no current server, or with a server that is not an IntegratedServer,
		// takes the synced copy; a single-player client reads its own stored value.
		if (FMLEnvironment.dist == Dist.CLIENT && !(server instanceof IntegratedServer))
			return this.syncedValue;
		else
			return this.get();
	}
	
	@Override
	public void setDirty(T t) 
	{
		super.setDirty(t);
		// On the client dist, single-player included, the value is stored but no message is sent.
		if (FMLEnvironment.dist != Dist.CLIENT)
			WitherStormModPacketHandlers.MAIN.send(PacketDistributor.ALL.noArg(), new SyncConfigValueMessage(this));
	}
	
	public void write(FriendlyByteBuf buffer) 
	{
		this.write.accept(buffer, this.get());
	}
	
	public void read(FriendlyByteBuf buffer) 
	{
		this.syncedValue = this.read.apply(buffer);
	}
	
}

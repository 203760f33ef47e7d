// Stand-in for Forge: who a message is sent to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T>
{
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player));
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(dimension -> ServerLifecycleHooks.getCurrentServer().getLevel(dimension).players());
	private final Function<T, List<ServerPlayer>> players;

	private PacketDistributor(Function<T, List<ServerPlayer>> players)
	{
		this.players = players;
	}

	public PacketTarget with(Supplier<T> input)
	{
		return new PacketTarget(() -> this.players.apply(input.get()));
	}

	/**
	 * Unlike Forge's PacketTarget, which sends packets to its players, this stub's record only
	 * supplies the list of players.
	 */
	public record PacketTarget(Supplier<List<ServerPlayer>> players) {}
}

// Stand-in for Minecraft: a player connected to the server, with the client at the other end of the connection.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player
{
	public final Minecraft client = new Minecraft();
	final Set<Entity> tracked = new HashSet<>();

	public ServerPlayer(ServerLevel level, String name)
	{
		super(level, name);
		this.client.f_91073_ = new ClientLevel(level.m_46472_());
	}

	/**
	 * Moves the player into another level, as a dimension change or a respawn does; the client
	 * gets a fresh copy of that level and its sounds stop.
	 */
	public void moveTo(ServerLevel level, double x, double y, double z)
	{
		((ServerLevel)this.f_19853_).removeEntity(this);
		this.tracked.clear();
		this.m_6034_(x, y, z);
		this.client.f_91073_ = new ClientLevel(level.m_46472_());
		this.client.m_91106_().playing.clear();
		level.addFreshEntity(this);
	}
}

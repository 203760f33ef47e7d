// Stand-in for Minecraft: a player's client: the open screen, the loaded level, the single-player server if any, the sound manager, and a log of the messages it received.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft
{
	private static Minecraft instance = new Minecraft();
	@Nullable
	public Screen screen;
	@Nullable
	public ClientLevel f_91073_;
	private final SoundManager soundManager = new SoundManager();
	public final List<String> received = new ArrayList<>();
	@Nullable
	public MinecraftServer singleplayerServer;

	public static Minecraft m_91087_()
	{
		return instance;
	}

	/**
	 * Runs a received message's handler with this client as the current one.
	 */
	public void handle(Object message, Runnable handler)
	{
		Minecraft previous = instance;
		instance = this;
		try
		{
			this.received.add(message.getClass().getSimpleName());
			handler.run();
		}
		finally
		{
			instance = previous;
		}
	}

	public SoundManager m_91106_()
	{
		return this.soundManager;
	}

	public boolean m_91091_()
	{
		return this.singleplayerServer != null;
	}

	/**
	 * Opens the screen at the GUI size 427x240; null goes back to the game.
	 */
	public void m_91152_(@Nullable Screen screen)
	{
		this.screen = screen;
		if (screen != null)
			screen.init(this, 427, 240);
	}
}

/*
 * Server-config screen for playing dead: a revival-timer toggle plus sliders for revival minutes
 * and player protection, bound to WitherStormModConfig.SERVER.
 */
package selbevik.witherstormmod.client.gui;

import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;

import selbevik.witherstormmod.common.config.WitherStormModConfig;

public class PlayingDeadConfigScreen extends AbstractConfigScreen
{
	private OptionInstance<Boolean> revivalTimer;
	private OptionInstance<Integer> revivalTimeMinutes;
	private OptionInstance<Integer> revivalPlayerProtection;

	public PlayingDeadConfigScreen()
	{
		super(Component.m_237115_("gui.witherstormmod.screen.playingDeadOptions.title"), WitherStormModConfig.SERVER);
	}
	
	@Override
	protected void addOptions()
	{
		this.revivalTimer = this.createBooleanOption("gui.witherstormmod.config.revivalTimer.title", WitherStormModConfig.SERVER.revivalTimer);
		// Step 1 makes slider indices equal the values: 1 to 120 minutes here, and 1 to 40 for
		// protection below.
		this.revivalTimeMinutes = this.createIntSliderOption("gui.witherstormmod.config.revivalTimeMinutes.title", 
				1, 
				120, 
				1,
				WitherStormModConfig.SERVER.revivalTimeMinutes);
		this.revivalPlayerProtection = this.createIntSliderOption("gui.witherstormmod.config.revivalPlayerProtection.title", 
				1, 
				40, 
				1,
				WitherStormModConfig.SERVER.revivalPlayerProtection);
		this.options.m_232528_(this.revivalTimer);
		this.options.m_232528_(this.revivalTimeMinutes);
		this.options.m_232528_(this.revivalPlayerProtection);
	}

	/**
	 * Saves, then returns to MoreWorldOptionsScreen, the menu whose button opens this screen.
	 */
	@Override
	protected void closeMenu()
	{
		this.config.saveAllValues();
		this.f_96541_.m_91152_(new MoreWorldOptionsScreen());
	}
}

/*
 * Server-config screen for the formidibomb: two fuse sliders, a drop-interval slider and two
 * toggles, all bound to WitherStormModConfig.SERVER, with exit returning to
 * MoreWorldOptionsScreen.
 */
package selbevik.witherstormmod.client.gui;

import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;

import selbevik.witherstormmod.common.config.WitherStormModConfig;

public class FormidibombConfigScreen extends AbstractConfigScreen
{
	private OptionInstance<Integer> craftFuseTicks;
	private OptionInstance<Integer> catchFireFuseTicks;
	private OptionInstance<Integer> dropInterval;
	private OptionInstance<Boolean> shouldDropFromInventory;
	private OptionInstance<Boolean> lowerBlockResistance;

	public FormidibombConfigScreen()
	{
		super(Component.m_237115_("gui.witherstormmod.screen.formidibombOptions.title"), WitherStormModConfig.SERVER);
	}
	
	@Override
	protected void addOptions()
	{
		// Fuse sliders move in steps of 20 ticks, giving indices 0 to 600 across the 1 to 12000
		// range.
		this.craftFuseTicks = this.createIntSliderOption("gui.witherstormmod.config.craftFuseTicks.title", 
				1, 
				12000, 
				20, 
				WitherStormModConfig.SERVER.craftFuseTicks);
		this.catchFireFuseTicks = this.createIntSliderOption("gui.witherstormmod.config.catchFireFuseTicks.title", 
				1, 
				12000, 
				20, 
				WitherStormModConfig.SERVER.catchFireFuseTicks);
		this.shouldDropFromInventory = this.createBooleanOption("gui.witherstormmod.config.shouldDropFromInventory.title", WitherStormModConfig.SERVER.shouldDropFromInventory);
		// Step 1 makes each slider index equal its value, 1 to 8.
		this.dropInterval = this.createIntSliderOption("gui.witherstormmod.config.dropInterval.title", 
				1, 
				8, 
				1,
				WitherStormModConfig.SERVER.dropInterval);
		this.lowerBlockResistance = this.createBooleanOption("gui.witherstormmod.config.lowerBlockResistance.title", WitherStormModConfig.SERVER.lowerBlockResistance);
		// Rows appear in this order, not in creation order, so dropInterval sits above
		// shouldDropFromInventory.
		this.options.m_232528_(this.craftFuseTicks);
		this.options.m_232528_(this.catchFireFuseTicks);
		this.options.m_232528_(this.dropInterval);
		this.options.m_232528_(this.shouldDropFromInventory);
		this.options.m_232528_(this.lowerBlockResistance);
	}
	
	/**
	 * Saves, then returns to MoreWorldOptionsScreen instead of the base class's
	 * WitherStormModConfigScreen.
	 */
	@Override
	protected void closeMenu()
	{
		this.config.saveAllValues();
		this.f_96541_.m_91152_(new MoreWorldOptionsScreen());
	}
}

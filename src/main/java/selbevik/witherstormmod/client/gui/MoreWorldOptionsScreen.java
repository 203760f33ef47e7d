/*
 * Menu screen that links the extra world-option screens. Four stacked buttons each open one config
 * screen and carry an info tooltip, and an exit button opens WitherStormModConfigScreen.Server.
 * Every position is computed from f_96543_ and f_96544_ when m_7856_ runs, and m_86412_ only
 * draws.
 */
package selbevik.witherstormmod.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MoreWorldOptionsScreen extends Screen
{
	/**
	 * The title is drawn at y 40, lower than the 12 that AbstractConfigScreen uses.
	 */
	private static int TITLE_HEIGHT = 40;
	private static int BUTTON_WIDTH = 200;
	private static int BUTTON_HEIGHT = 20;
	private static int EXIT_BUTTON_OFFSET = 26;
	private Button witherSickness;
	private Button formidibomb;
	private Button playingDead;
	private Button witheredSymbiont;
	private Button exit;
	
	public MoreWorldOptionsScreen()
	{
		super(Component.m_237115_("gui.witherstormmod.screen.moreWorldOptions.title"));
	}
	
	@Override
	protected void m_7856_()
	{
		super.m_7856_();
		
		// Buttons are centred at (width - 200) / 2 and stacked at (height - 50) / 2, height / 2,
		// (height + 50) / 2 and (height + 100) / 2, 25 px apart. With height 240 that gives y 95,
		// 120, 145 and 170, which leaves 5 px between the 20 px buttons.
		this.witherSickness = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.witherSicknessOptions.title"), button -> this.f_96541_.m_91152_(new WitherSicknessConfigScreen()))
				.m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, (this.f_96544_ - 50) / 2)
				.m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
				.m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.witherSicknessOptions.info")))
				.m_253136_();
		this.formidibomb = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.formidibombOptions.title"), button -> this.f_96541_.m_91152_(new FormidibombConfigScreen()))
				.m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, (this.f_96544_ - 0) / 2)
				.m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
				.m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.formidibombOptions.info")))
				.m_253136_();
		this.playingDead = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.playingDeadOptions.title"), button -> this.f_96541_.m_91152_(new PlayingDeadConfigScreen()))
				.m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, (this.f_96544_ + 50) / 2)
				.m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
				.m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.playingDeadOptions.info")))
				.m_253136_();
		this.witheredSymbiont = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.witheredSymbiontOptions.title"), button -> this.f_96541_.m_91152_(new WitheredSymbiontConfigScreen()))
				.m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, (this.f_96544_ + 100) / 2)
				.m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
				.m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.witheredSymbiontOptions.info")))
				.m_253136_();
		// Exit sits 26 px above the bottom and leads to WitherStormModConfigScreen.Server, not to
		// any of the four sub-screens.
		this.exit = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.exit.title"), button -> this.f_96541_.m_91152_(new WitherStormModConfigScreen.Server()))
				.m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, this.f_96544_ - EXIT_BUTTON_OFFSET)
				.m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
				.m_253136_();
		this.m_142416_(this.witherSickness);
		this.m_142416_(this.formidibomb);
		this.m_142416_(this.playingDead);
		this.m_142416_(this.witheredSymbiont);
		this.m_142416_(this.exit);
	}
	
	@Override
	public void m_86412_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTicks)
	{
		// Background and title are drawn before the super call here, the reverse of
		// AbstractConfigScreen, which draws its title after super.
		this.m_7333_(pPoseStack);
		m_93208_(pPoseStack, this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, TITLE_HEIGHT, 16777215);
		super.m_86412_(pPoseStack, pMouseX, pMouseY, pPartialTicks);
	}
}

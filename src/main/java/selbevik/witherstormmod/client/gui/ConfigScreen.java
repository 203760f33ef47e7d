/*
 * Provides the mod's in-game configuration menus: a home screen with one button per config type, a
 * sound-refresh button and link buttons, plus a per-type screen listing editable values. Home
 * builds a ConfigScreen for the chosen type and passes it a callback that fills the option list
 * with one entry per shown value, chosen by the value's class. ConfigScreen keeps the current
 * preset, the preset button's label and the reset button's active flag in step after every edit,
 * preset cycle or reset. Leaving ConfigScreen tells the list it is closing and opens a new Home
 * carrying the same world flags and previous screen.
 */
package selbevik.witherstormmod.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import selbevik.witherstormmod.WitherStormMod;
import selbevik.witherstormmod.client.audio.SoundManagersRefresher;
import selbevik.witherstormmod.client.gui.widget.RefreshSoundsButton;
import selbevik.witherstormmod.client.gui.widget.config.ConfigListItem;
import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;
import selbevik.witherstormmod.client.gui.widget.config.entry.BooleanConfigEntry;
import selbevik.witherstormmod.client.gui.widget.config.entry.DoubleConfigEntry;
import selbevik.witherstormmod.client.gui.widget.config.entry.EnumConfigEntry;
import selbevik.witherstormmod.client.gui.widget.config.entry.IntegerConfigEntry;
import selbevik.witherstormmod.client.util.Contributors;
import selbevik.witherstormmod.common.config.ConfigHolder;
import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.config.preset.ConfigPreset;
import selbevik.witherstormmod.common.util.WitherStormModCompat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Edits the values of one config type through a scrollable option list, with a search box, a
 * preset cycler, a reset button and an exit button.
 */
public class ConfigScreen extends Screen
{
	private static final int TITLE_HEIGHT = 12;
	private static final int BUTTON_WIDTH = 200;
	private static final int BUTTON_HEIGHT = 20;
	/**
	 * Bottom-row buttons sit this many pixels above the screen's bottom edge; with BUTTON_HEIGHT
	 * 20 that leaves a 6 px gap below them.
	 */
	private static final int EXIT_BUTTON_OFFSET = 26;
	private static final Logger LOGGER = LogManager.getLogger();
	private final ConfigHolder config;
	/**
	 * Run only when the list is first created, so later layout passes keep the existing entries
	 * and their edits.
	 */
	private final Consumer<ConfigOptionList> itemGenerator;
	private final boolean isWorldLoaded;
	private final boolean hasSinglePlayerServer;
	private final @Nullable Screen previous;
	private final List<ConfigPreset> presets;
	private ConfigOptionList list;
	private Button exit;
	private Button changePreset;
	private Button reset;
	/**
	 * The preset matching the current values, or the one last picked by cycling; changePreset
	 * steps on from its index in presets.
	 */
	private ConfigPreset preset;
	/**
	 * Cached so the hovered item's tooltip is built only when the mouse moves onto a different
	 * item, not on every frame.
	 */
	private ConfigListItem currentHovered;
	private Tooltip currentHoveredTooltip;
	private EditBox searchBox;
	
	public ConfigScreen(ModConfig.Type type, Consumer<ConfigOptionList> itemGenerator, boolean isWorldLoaded, boolean hasSinglePlayerServer, @Nullable Screen previous)
	{
		// The title key embeds the config type's extension, so each type needs its own translation
		// entry.
		super(Component.m_237115_("gui.witherstormmod.screen." + type.extension() + "Options.title"));
		this.config = WitherStormModConfig.getAllConfigs().get(type);
		// Fails at once, because the presets and the rest of the screen depend on a registered
		// config for the type.
		if (this.config == null)
			throw new NullPointerException("Could not find config of type '" + type + "'");
		this.itemGenerator = itemGenerator;
		this.isWorldLoaded = isWorldLoaded;
		this.hasSinglePlayerServer = hasSinglePlayerServer;
		this.previous = previous;
		this.presets = config.getPresets();
	}
	
	/**
	 * May run more than once for the same screen; the list is created and filled only on the first
	 * run, and later runs only give it the current size.
	 */
	@Override
	protected void m_7856_()
	{
		if (this.list == null)
		{
			// With TITLE_HEIGHT 12, the list's vertical bounds are 30 and height - 30, which
			// leaves space above for the title and search box, and 4 px above the bottom buttons
			// at height - 26.
			this.list = new ConfigOptionList(this.f_96541_, this.f_96543_, this.f_96544_, TITLE_HEIGHT + 18, this.f_96544_ - TITLE_HEIGHT - 18, this::onValueChanged);
			this.itemGenerator.accept(this.list);
			// Built after the generator has added every value, so the first build includes all
			// entries.
			this.list.buildList();
		}
		
		// Applies the current width and height to the list even when it already existed, so a
		// reused list matches the new layout.
		this.list.m_93437_(this.f_96543_, this.f_96544_, TITLE_HEIGHT + 18, this.f_96544_ - TITLE_HEIGHT - 18);
		this.m_142416_(this.list);
		
		// The 100 px exit button is centred: with a width of 400, x = (400 - 100) / 2 = 150.
		this.exit = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.exitAndSave.title"), button -> {
			this.closeMenu();
		}).m_252794_((this.f_96543_ - 100) / 2, this.f_96544_ - EXIT_BUTTON_OFFSET).m_253046_(100, BUTTON_HEIGHT).m_253136_();
		
		// Must come before the preset button is built, since its label and first tooltip read this
		// preset.
		this.preset = this.list.getMatchingPreset(this.presets);
		// The preset button sits at x = 10 and is 200 * 2 / 3 = 133 px wide under integer
		// division; the reset button mirrors it at the right edge.
		this.changePreset = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.preset.title").m_130946_(": " + this.preset.getTranslationName().getString()), button -> {
			this.changePreset();
		}).m_252794_(10, this.f_96544_ - EXIT_BUTTON_OFFSET).m_253046_(BUTTON_WIDTH * 2 / 3, BUTTON_HEIGHT).m_257505_(Tooltip.m_257550_(this.preset.getTooltip(false))).m_253136_();
		
		this.reset = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.reset.title"), button -> {
			this.resetValues();
		}).m_252794_(this.f_96543_ - BUTTON_WIDTH * 2 / 3 - 10, this.f_96544_ - EXIT_BUTTON_OFFSET).m_253046_(BUTTON_WIDTH * 2 / 3, BUTTON_HEIGHT).m_253136_();
		// Reset is usable only while the values differ from the reset state; onValueChanged and
		// changePreset keep this up to date.
		this.reset.f_93623_ = !this.list.areValuesReset();
		
		Component searchText = Component.m_237115_("gui.witherstormmod.screen.config.search");
		// Takes the right third of the top row: with a width of 300 it starts at 300 - 100 - 5 =
		// 195 and ends 5 px from the edge.
		this.searchBox = new EditBox(this.f_96547_, this.f_96543_ - this.f_96543_ / 3 - 5, 5, this.f_96543_ / 3, 20, searchText);
		this.searchBox.m_257771_(searchText);
		// Each change to the text rebuilds the list using that text, then passes 0.0 to the list's
		// m_93410_.
		this.searchBox.m_94151_(text -> {
			this.list.buildList(text);
			this.list.m_93410_(0.0D);
		});
		this.searchBox.m_94199_(100);
		this.m_264313_(this.searchBox);
		
		this.m_142416_(this.exit);
		this.m_142416_(this.changePreset);
		this.m_142416_(this.reset);
		this.m_142416_(this.searchBox);
	}
	
	/**
	 * Returns to a new Home rather than straight to previous, so another config type can be
	 * chosen; Home still holds previous for its own exit.
	 */
	private void closeMenu()
	{
		this.list.onClosed();
		this.f_96541_.m_91152_(new Home(this.isWorldLoaded, this.hasSinglePlayerServer, this.previous));
	}
	
	/**
	 * After the list resets, the preset is matched again, and the reset button is turned off
	 * directly because the values are now in their reset state.
	 */
	private void resetValues()
	{
		this.list.resetValues();
		this.preset = this.list.getMatchingPreset(this.presets);
		this.changePreset.m_93666_(Component.m_237115_("gui.witherstormmod.button.preset.title").m_130946_(": " + this.preset.getTranslationName().getString()));
		this.reset.f_93623_ = false;
	}
	
	/**
	 * Cycles through presets in list order and wraps: with three presets and the current one at
	 * index 2, the index becomes 3 and wraps to 0. A preset missing from the list gives indexOf
	 * -1, so the first preset is picked. The presets list must hold at least one preset.
	 */
	private void changePreset()
	{
		int index = this.presets.indexOf(this.preset) + 1;
		if (index >= this.presets.size())
			index = 0;
		this.preset = this.presets.get(index);
		this.list.setFromPreset(this.preset);
		this.changePreset.m_93666_(Component.m_237115_("gui.witherstormmod.button.preset.title").m_130946_(": " + this.preset.getTranslationName().getString()));
		this.reset.f_93623_ = !this.list.areValuesReset();
	}
	
	/**
	 * Draws the children through the superclass first, then the title on top of them, and any list
	 * tooltip last so it covers everything else.
	 */
	@Override
	public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTicks)
	{
		super.m_86412_(stack, mouseX, mouseY, partialTicks);
		
		m_93208_(stack, this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, TITLE_HEIGHT, 0xFFFFFF);
		
		// Rebuilt every frame from the result of m_96638_(), so the preset tooltip can change
		// while the screen stays open.
		this.changePreset.m_257544_(Tooltip.m_257550_(this.preset.getTooltip(m_96638_())));
		
		// The item tooltip is built once per hovered item, using the preset that was current when
		// the mouse reached that item.
		ConfigListItem item = this.list.getItemAt(mouseX, mouseY);
		if (this.currentHovered != item)
		{
			this.currentHovered = item;
			if (item != null)
			{
				this.currentHoveredTooltip = item.getTooltip(this.preset);
			}
			else
			{
				this.currentHoveredTooltip = null;
			}
		}
		
		// The list's tooltip is drawn only while no child other than the list returns true from
		// m_5953_ for the mouse position, so it does not overlap the buttons or the search box.
		if (!this.m_6702_().stream().anyMatch(child -> !child.equals(this.list) && child.m_5953_(mouseX, mouseY)) && this.currentHoveredTooltip != null)
			this.m_96617_(stack, this.currentHoveredTooltip.m_257408_(this.f_96541_), mouseX, mouseY);
	}
	
	/**
	 * Handed to the list at construction and run after an entry's value changes; it matches the
	 * preset again and updates the label and the reset button.
	 */
	private void onValueChanged()
	{
		this.preset = this.list.getMatchingPreset(this.presets);
		this.changePreset.m_93666_(Component.m_237115_("gui.witherstormmod.button.preset.title").m_130946_(": " + this.preset.getTranslationName().getString()));
		this.reset.f_93623_ = !this.list.areValuesReset();
	}
	
	/**
	 * Compares by identity: three specific client values appear only when their condition holds at
	 * the time of the call, and every other value is always allowed.
	 */
	public static boolean canAddConfigToGui(ForgeConfigSpec.ConfigValue<?> value)
	{
		if (value == WitherStormModConfig.CLIENT.optifineWarning)
			return WitherStormModCompat.isOptifineLoaded();
		else if (value == WitherStormModConfig.CLIENT.aprilFools)
			return WitherStormMod.isAprilFools();
		else if (value == WitherStormModConfig.CLIENT.patronCosmetic)
			return Contributors.currentPlayerHasCosmetic();
		else
			return true;
	}
	
	/**
	 * Entry menu that opens a config screen per type, refreshes sounds, opens external links after
	 * confirmation, and returns to an optional previous screen on exit.
	 */
	public static class Home extends Screen
	{
		private static final ResourceLocation TITLE = new ResourceLocation("witherstormmod", "textures/gui/config/wither_storm_mod_title_outline.png");
		private static final int TITLE_WIDTH = 230;
		/**
		 * Size in pixels of the title image region drawn from its 256 x 256 texture.
		 */
		private static final int TITLE_HEIGHT = 94;
		private static final int BUTTON_WIDTH = 200;
		private static final int BUTTON_HEIGHT = 20;
		private static final int EXIT_BUTTON_OFFSET = 26;
		private final boolean isWorldLoaded;
		private final boolean hasSinglePlayerServer;
		private final @Nullable Screen previous;
		private Button clientButton;
		private Button commonButton;
		private Button worldButton;
		private Button exit;
		private Button refreshSoundsButton;
		private Button discordButton;
		private Button patreonButton;
		private Button githubButton;
		private Button nazaKofiButton;
		
		public Home(boolean isWorldLoaded, boolean hasSinglePlayerServer, @Nullable Screen previous)
		{
			super(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.title"));
			this.isWorldLoaded = isWorldLoaded;
			this.hasSinglePlayerServer = hasSinglePlayerServer;
			this.previous = previous;
		}
		
		public Home(boolean isWorldLoaded, boolean hasSinglePlayerServer)
		{
			this(isWorldLoaded, hasSinglePlayerServer, null);
		}
		
		/**
		 * Stacks the main buttons 24 px apart (20 px button plus 4 px gap), starting at (height -
		 * 60) / 2: with a height of 240 the rows are 90, 114, 138, then the two link rows at 162
		 * and 186.
		 */
		protected void m_7856_()
		{
			int ySpacing = 24;
			
			this.clientButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.clientOptions.title"), button -> {
				this.openConfigMenu(ModConfig.Type.CLIENT);
			}).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, (this.f_96544_ - 60) / 2).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.clientOptions.info"))).m_253136_();
			this.commonButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.commonOptions.title"), button -> {
				this.openConfigMenu(ModConfig.Type.COMMON);
			}).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, this.clientButton.m_252907_() + ySpacing).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.commonOptions.info"))).m_253136_();
			this.worldButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.serverOptions.title"), button -> {
				this.openConfigMenu(ModConfig.Type.SERVER);
			}).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, this.commonButton.m_252907_() + ySpacing).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_();
			this.exit = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.exit.title"), button -> {
				this.m_7379_();
			}).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, this.f_96544_ - EXIT_BUTTON_OFFSET).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_();
			
			this.refreshSoundsButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.refreshSounds.title"), button -> {
				SoundManagersRefresher.INSTANCE.refresh();
			}).m_252794_(5, 5).m_253046_(20, 20).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.button.refreshSounds.title"))).build(RefreshSoundsButton::new);
			this.m_142416_(this.refreshSoundsButton);
			// Active only while f_91073_ is not null.
			this.refreshSoundsButton.f_93623_ = this.f_96541_.f_91073_ != null;
			
			// Link buttons form two columns 98 px wide at x0 and x0 + 102, so each pair spans
			// exactly BUTTON_WIDTH (200) with a 4 px gap.
			int socialsY = this.worldButton.m_252907_() + ySpacing;
			this.discordButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.discord").m_130948_(Style.f_131099_.m_178520_(0xFF5865F2)), button -> {
				this.openLink("https://discord.example/invite/modded-community");
			}).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, socialsY).m_253046_(98, BUTTON_HEIGHT).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.discord.info"))).m_253136_();
			this.patreonButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.patreon").m_130940_(ChatFormatting.RED), button -> {
				this.openLink("https://patreon.example/user?u=00000000");
			}).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2 + 102, socialsY).m_253046_(98, BUTTON_HEIGHT).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.patreon.info"))).m_253136_();
			this.githubButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.github").m_130948_(Style.f_131099_.m_178520_(0xFFABABAB)), button -> {
				this.openLink("https://code.example/mod-author/mod-project/issues");
			}).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2, this.discordButton.m_252907_() + ySpacing).m_253046_(98, BUTTON_HEIGHT).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.github.info"))).m_253136_();
			this.nazaKofiButton = Button.m_253074_(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.artistKofi").m_130940_(ChatFormatting.GREEN), button -> {
				this.openLink("https://kofi.example/artist");
			}).m_252794_((this.f_96543_ - BUTTON_WIDTH) / 2 + 102, this.patreonButton.m_252907_() + ySpacing).m_253046_(98, BUTTON_HEIGHT).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.witherstormmod.screen.wsmoptions.artistKofi.info"))).m_253136_();
			this.m_142416_(this.discordButton);
			this.m_142416_(this.patreonButton);
			this.m_142416_(this.githubButton);
			this.m_142416_(this.nazaKofiButton);
			
			this.m_142416_(this.clientButton);
			// Common options are disabled only when a world is loaded without a single-player
			// server; server options need both a loaded world and that server.
			this.commonButton.f_93623_ = this.isWorldLoaded && this.hasSinglePlayerServer || !this.isWorldLoaded;
			this.m_142416_(this.commonButton);
			this.worldButton.f_93623_ = this.isWorldLoaded && this.hasSinglePlayerServer;
			this.m_142416_(this.worldButton);
			this.m_142416_(this.exit);
		}
		
		/**
		 * Sets the server button's tooltip each frame from whether a world is loaded, then draws
		 * the background, the title image and finally the widgets on top.
		 */
		public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTicks)
		{
			MutableComponent worldDesc = Component.m_237115_("gui.witherstormmod.screen.serverOptions.notInWorld.info");
			if (this.isWorldLoaded)
				worldDesc = Component.m_237115_("gui.witherstormmod.screen.serverOptions.inWorld.info");
			this.worldButton.m_257544_(Tooltip.m_257550_(worldDesc));
			
			this.m_7333_(stack);
			RenderSystem.m_157456_(0, TITLE);
			// The logo is centred on x and on half the client button's y: with that y at 90, its
			// centre is 45 and its top is 45 - 47 = -2.
			m_93143_(stack, this.f_96543_ / 2 - TITLE_WIDTH / 2, this.clientButton.m_252907_() / 2 - TITLE_HEIGHT / 2, 0, 0.0F, 0.0F, TITLE_WIDTH, TITLE_HEIGHT, 256, 256);
			
			super.m_86412_(stack, mouseX, mouseY, partialTicks);
		}
		
		/**
		 * Goes back to previous when one was given; otherwise it falls back to the superclass
		 * behaviour.
		 */
		public void m_7379_()
		{
			if (this.previous == null)
			{
				super.m_7379_();
			}
			else
			{
				this.f_96541_.m_91152_(this.previous);
			}
		}
		
		/**
		 * The generator looks the config up again when the list runs it, walks its values in
		 * order, skips hidden or gated ones and picks an entry type by the value's class. Checks
		 * go Integer, Double, Boolean, then Enum; any other class is logged and left out of the
		 * list.
		 */
		private void openConfigMenu(ModConfig.Type type)
		{
			this.f_96541_.m_91152_(new ConfigScreen(type, list -> {
				ConfigHolder config = WitherStormModConfig.getAllConfigs().get(type);
				for (ForgeConfigSpec.ConfigValue<?> value : config.getValues())
				{
					if (!config.shouldHideFromGui(value))
					{
						if (canAddConfigToGui(value))
						{
							Class<?> clazz = ConfigHolder.getValuesClass(value);
							if (Integer.class.isAssignableFrom(clazz))
							{
								list.addConfigValue(value, IntegerConfigEntry::new);
							}
							else if (Double.class.isAssignableFrom(clazz))
							{
								list.addConfigValue(value, DoubleConfigEntry::new);
							}
							else if (Boolean.class.isAssignableFrom(clazz))
							{
								list.addConfigValue(value, BooleanConfigEntry::new);
							}
							else if (Enum.class.isAssignableFrom(clazz))
							{
								addEnumEntry(list, value);
							}
							else
							{
								LOGGER.warn("Unknown config GUI entry for type '{}'", clazz);
							}
						}
					}
				}
			}, this.isWorldLoaded, this.hasSinglePlayerServer, this.previous));
		}
		
		private static <T extends Enum<T>> void addEnumEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<?> value)
		{
			list.addConfigValue(value, EnumConfigEntry::new);
		}
		
		/**
		 * Shows a confirmation screen for the link, opens it only if confirmed, and comes back to
		 * this same Home either way, keeping its state.
		 */
		private void openLink(String link)
		{
			this.f_96541_.m_91152_(new ConfirmLinkScreen(confirmed -> {
				if (confirmed)
					Util.m_137581_().m_137646_(link);
				this.f_96541_.m_91152_(this);
			}, link, true));
		}
	}
}

/*
 * Base screen that edits one AbstractConfig through an OptionsList of toggles, sliders and enum
 * cyclers, with exit-and-save, preset-cycling and reset buttons along the bottom. Subclasses fill
 * the list in addOptions, building each row with the create*Option helpers. Each helper's change
 * callback goes through set, so the preset button's label follows every edit. Cycling presets or
 * resetting rewrites the config, then refreshMenu passes this same screen back to
 * f_96541_.m_91152_. m_7856_ then rebuilds every widget from the new values, and the refreshing
 * flag tells it that a rebuild is under way.
 */
package selbevik.witherstormmod.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

import selbevik.witherstormmod.common.config.AbstractConfig;
import selbevik.witherstormmod.common.config.ConfigValue;
import selbevik.witherstormmod.common.config.preset.ConfigPreset;

public abstract class AbstractConfigScreen extends Screen 
{
	protected static int TITLE_HEIGHT = 12;
	protected static int BUTTON_WIDTH = 200;
	protected static int BUTTON_HEIGHT = 20;
	protected static int EXIT_BUTTON_OFFSET = 26;
	protected static int LIST_TOP_HEIGHT = 30;
	protected static int LIST_BOTTOM_OFFSET = 32;
	protected static int LIST_ITEM_HEIGHT = 25;
	protected final AbstractConfig config;
	protected OptionsList options;
	protected Button exit;
	protected Button changePreset;
	protected Button reset;
	protected int hoverTime;
	/**
	 * Index of the current preset in config.getPresets(); indexOf gives -1 when no preset is
	 * stored, so the first changePreset step lands on 0.
	 */
	protected int presetIndex;
	/**
	 * Set by refreshMenu before the screen is passed back in; no method here sets it back to
	 * false.
	 */
	protected boolean refreshing;

	public AbstractConfigScreen(Component pTitle, AbstractConfig config)
	{
		super(pTitle);
		this.config = config;
	}
	
	@Override
	protected void m_7856_()
	{
		// Only a first open calls resetAllValues; on a rebuild, the values just written by
		// changePreset or resetValues must reach the new rows unchanged.
		if (!this.refreshing)
			this.config.resetAllValues();
		this.options = new OptionsList(this.f_96541_, this.f_96543_, this.f_96544_, LIST_TOP_HEIGHT, this.f_96544_ - LIST_BOTTOM_OFFSET, LIST_ITEM_HEIGHT);
		// Falls back to findCurrentPreset when no preset is stored, so the label and tooltip below
		// have a preset to read.
		ConfigPreset preset = this.config.getCurrentPreset() == null ? this.config.findCurrentPreset() : this.config.getCurrentPreset();
		this.addOptions();
		this.m_142416_(this.options);
		// Exit is half of BUTTON_WIDTH, 100 px, centred at (width - 100) / 2 on the row
		// EXIT_BUTTON_OFFSET px above the bottom.
		this.exit = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.exitAndSave.title"), button -> this.closeMenu()).m_252794_((this.f_96543_ - BUTTON_WIDTH / 2) / 2, this.f_96544_ - EXIT_BUTTON_OFFSET).m_253046_(BUTTON_WIDTH / 2, BUTTON_HEIGHT).m_253136_();
		this.changePreset = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.preset.title").m_130946_(": " + preset.getTranslationName().getString()), button -> this.changePreset())
				.m_252794_(10, this.f_96544_ - EXIT_BUTTON_OFFSET)
				.m_253046_((int)Math.round(BUTTON_WIDTH / 1.5), BUTTON_HEIGHT)
				.m_257505_(Tooltip.m_257550_(preset.getTooltip(false)))
				.m_253136_();
		// Width is round(200 / 1.5) = 133 px, and the left edge sits at width - 133 - 10, so the
		// button ends 10 px from the right edge. This mirrors the preset button, which starts 10
		// px from the left.
		this.reset = Button.m_253074_(Component.m_237115_("gui.witherstormmod.button.reset.title"), button -> this.resetValues())
				.m_252794_(this.f_96543_ - (int)(BUTTON_WIDTH / 1.5) - 10, this.f_96544_ - EXIT_BUTTON_OFFSET)
				.m_253046_((int)Math.round(BUTTON_WIDTH / 1.5), BUTTON_HEIGHT)
				.m_253136_();
		this.presetIndex = this.config.getPresets().indexOf(this.config.getCurrentPreset());
		this.m_142416_(this.exit);
		this.m_142416_(this.changePreset);
		this.m_142416_(this.reset);
	}
	
	/**
	 * Saves every value before leaving. The client level may be absent, hence the Optional.
	 */
	protected void closeMenu()
	{
		this.config.saveAllValues();
		Optional<Level> world = Optional.ofNullable(this.f_96541_.f_91073_);
		this.f_96541_.m_91152_(new WitherStormModConfigScreen(world));
	}
	
	protected abstract void addOptions();
	
	protected void changePreset()
	{
		// Wraps past the last preset: with three presets, index 2 steps to 3 and is set back to 0.
		this.presetIndex++;
		if (this.presetIndex >= this.config.getPresets().size())
			this.presetIndex = 0;
		this.config.setCurrentPreset(this.config.getPresets().get(this.presetIndex));
		this.changePreset.m_93666_(Component.m_237115_("gui.witherstormmod.button.preset.title").m_130946_(": " + this.config.getCurrentPreset().getTranslationName().getString()));
		this.config.setValuesBasedOnPreset();
		this.refreshMenu();
	}
	
	protected void refreshMenu()
	{
		// The scroll is read from the old list before m_91152_ and written to this.options after
		// it, because m_7856_ assigns a new list whenever it runs.
		double scroll = this.options.m_93517_();
		this.setRefreshing();
		this.f_96541_.m_91152_(this);
		this.options.m_93410_(scroll);
	}
	
	protected void setRefreshing()
	{
		this.refreshing = true;
	}
	
	protected void resetValues()
	{
		this.config.resetAllValues();
		this.refreshMenu();
		// The label is looked up again with findCurrentPreset after the reset, and presetIndex is
		// resynced from getCurrentPreset.
		this.changePreset.m_93666_(Component.m_237115_("gui.witherstormmod.button.preset.title").m_130946_(": " + this.config.findCurrentPreset().getTranslationName().getString()));
		this.presetIndex = this.config.getPresets().indexOf(this.config.getCurrentPreset());
	}
	
	@Override
	public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTicks)
	{
		this.m_7333_(stack);
		super.m_86412_(stack, mouseX, mouseY, partialTicks);
		m_93208_(stack, this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, TITLE_HEIGHT, 16777215);
		Optional<AbstractWidget> optional = this.options.m_94480_(mouseX, mouseY);
		// Reset stays inactive while areValuesReset reports true; this is rechecked each frame.
		this.reset.f_93623_ = !this.config.areValuesReset();
		if (!optional.isPresent())
		{
			this.hoverTime = 0;
		}
		// The preset tooltip is rebuilt every frame, passing Screen.m_96638_() to getTooltip, so
		// it can change without any edit.
		this.changePreset.m_257544_(Tooltip.m_257550_((this.config.getCurrentPreset() == null ? this.config.findCurrentPreset() : this.config.getCurrentPreset()).getTooltip(Screen.m_96638_())));
	}
	
	/**
	 * Every option callback writes through here: it stores the value, then relabels the preset
	 * button with findCurrentPreset.
	 */
	public <T> void set(ConfigValue<T> config, T value)
	{
		config.set(value);
		this.changePreset.m_93666_(Component.m_237115_("gui.witherstormmod.button.preset.title").m_130946_(": " + this.config.findCurrentPreset().getTranslationName().getString()));
	}
	
	protected Tooltip createConfigTooltip(ConfigValue<?> value)
	{
		ConfigPreset preset = this.config.getCurrentPreset() == null ? this.config.findCurrentPreset() : this.config.getCurrentPreset();
		MutableComponent comment = value.getComment().m_6881_();
		ConfigValue.ReloadType type = value.getReloadType();
		comment.m_130946_("\n");
		comment.m_7220_(Component.m_237113_(value.getDefinition()).m_130940_(ChatFormatting.GRAY));
		String defaultName = "Default: ";
		Object object = preset.getPresetValue(value);
		// A preset with no values, or the default preset, shows the value's own default under a
		// plain label. Any other preset shows its own value under a label that names it, for
		// example Default (<preset name>): 5.
		if (preset.getValues().isEmpty() || preset.isDefault())
		{
			object = value.getDefault();
		}
		else
		{
			defaultName = "Default (" + preset.getTranslationName().getString() + "): ";
		}
		comment.m_130946_("\n");
		comment.m_7220_(Component.m_237113_(defaultName + object).m_130940_(ChatFormatting.GREEN));
		// The yellow reload line is added only when the reload type is not NONE.
		if (type != ConfigValue.ReloadType.NONE)
		{
			comment.m_130946_("\n");
			comment.m_7220_(Component.m_237113_("Requires reload of " + type.toString()).m_130940_(ChatFormatting.YELLOW));
		}
		return Tooltip.m_257550_(comment);
	}
	
	public OptionInstance<Boolean> createBooleanOption(String title, ConfigValue<Boolean> value)
	{
		OptionInstance<Boolean> option = 
				OptionInstance.m_257874_(title, optionValue -> AbstractConfigScreen.this.createConfigTooltip(value), value.get(), newValue -> AbstractConfigScreen.this.set(value, newValue));
		return option;
	}
	
	/**
	 * With min 1, max 12000 and step 20, the slider indices run from 1 / 20 = 0 to 12000 / 20 =
	 * 600. Each index shows as i * 20, and a value maps back by integer division.
	 */
	public OptionInstance<Integer> createIntSliderOption(String title, int min, int max, int step, ConfigValue<Integer> value)
	{
		// Slider positions count in units of step
		OptionInstance<Integer> option = new OptionInstance<>(title, 
				optionValue -> AbstractConfigScreen.this.createConfigTooltip(value),
				(caption, optionValue) -> Component.m_237113_(I18n.m_118938_(title, new Object[0]) + ": " + optionValue),
				new OptionInstance.IntRange(min / step, max / step).m_231657_(i -> i * step, i -> i / step),
				value.get(),
				newValue -> AbstractConfigScreen.this.set(value, newValue)
				);
		return option;
	}
	
	/**
	 * decimalPlaces acts as a rounding multiplier: with 100, 0.347 becomes round(34.7) / 100 =
	 * 0.35. The label clamps that to min..max, and the stored value is kept at no less than step.
	 */
	public OptionInstance<Double> createDoubleSliderOption(String title, double min, double max, float step, int decimalPlaces, ConfigValue<Double> value)
	{
		OptionInstance<Double> option = new OptionInstance<>(title, 
				optionValue -> AbstractConfigScreen.this.createConfigTooltip(value),
				(caption, optionValue) -> Component.m_237113_(I18n.m_118938_(title, new Object[0]) + ": " + Mth.m_14008_((double)Math.round(optionValue * decimalPlaces) / decimalPlaces, min, max)),
				new OptionInstance.IntRange(Mth.m_14165_(min / step), Mth.m_14165_(max / step)).m_231657_(i -> (double)i * step, d -> (int)(d / step)),
				Codec.doubleRange(min, max),
				value.get(),
				newValue -> AbstractConfigScreen.this.set(value, Math.max(step, (double)Math.round(newValue * decimalPlaces) / decimalPlaces))
				);
		return option;
	}
	
	/**
	 * Rows show the constant's name and are encoded as its ordinal, then decoded by indexing into
	 * values, so values must be in ordinal order for the round trip to hold.
	 */
	public <T extends Enum<T>> OptionInstance<T> createEnumOption(String title, T[] values, ConfigValue<T> value)
	{
		return new OptionInstance<>(title, 
						optionValue -> AbstractConfigScreen.this.createConfigTooltip(value),
						(caption, optionValue) -> Component.m_237113_(optionValue.name()),
						new OptionInstance.Enum<>(Arrays.asList(values), Codec.INT.xmap(ordinal -> values[ordinal], T::ordinal)), 
						value.get(), 
						newValue -> AbstractConfigScreen.this.set(value, newValue));
	}
}

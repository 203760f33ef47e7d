package selbevik.witherstormmod.client.gui.widget.config.entry;

import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;

/**
 * A button that switches the value between true and false.
 */
public class BooleanConfigEntry extends ButtonConfigEntry
{
	public BooleanConfigEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<Boolean> value)
	{
		super(list, value, current -> !(Boolean)current);
	}
}

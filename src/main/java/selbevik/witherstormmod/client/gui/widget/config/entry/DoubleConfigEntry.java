/*
 * A number text box for a double value, parsed with Double.valueOf: "2.5" gives 2.5, and "abc" is
 * ignored.
 */
package selbevik.witherstormmod.client.gui.widget.config.entry;

import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;

public class DoubleConfigEntry extends NumberConfigEntry
{
	public DoubleConfigEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<Double> value)
	{
		super(list, value, Double::valueOf);
	}
}

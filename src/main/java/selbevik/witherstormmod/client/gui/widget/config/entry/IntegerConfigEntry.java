/*
 * A number text box for an int value, parsed with Integer.valueOf: "12" gives 12, and "1.5" throws
 * and is ignored.
 */
package selbevik.witherstormmod.client.gui.widget.config.entry;

import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;

public class IntegerConfigEntry extends NumberConfigEntry
{
	public IntegerConfigEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<Integer> value)
	{
		super(list, value, Integer::valueOf);
	}
}

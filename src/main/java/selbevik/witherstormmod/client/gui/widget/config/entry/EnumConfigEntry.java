/*
 * A button entry for an enum value that wraps past the last constant: with constants A, B, C, a
 * press on C gives ordinal (2 + 1) % 3 = 0, which is A.
 */
package selbevik.witherstormmod.client.gui.widget.config.entry;

import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;

/**
 * A button that cycles the value through the enum's constants.
 */
public class EnumConfigEntry<T extends Enum<T>> extends ButtonConfigEntry
{
	public EnumConfigEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<T> value)
	{
		super(list, value, current -> {
			Enum<?>[] constants = ((Enum<?>)current).getDeclaringClass().getEnumConstants();
			return constants[(((Enum<?>)current).ordinal() + 1) % constants.length];
		});
	}
}

/*
 * Edits a number through a text box. Each text change is trimmed, parsed by the given parser and
 * passed to change, which keeps it only when the config allows it. refresh writes the current
 * value back into the box.
 */
package selbevik.witherstormmod.client.gui.widget.config.entry;

import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.client.gui.widget.config.ConfigListItem;
import selbevik.witherstormmod.client.gui.widget.config.ConfigOptionList;

/**
 * A text box for a number; text that does not parse, or a number the config does not allow,
 * leaves the value as it was.
 */
abstract class NumberConfigEntry extends ConfigListItem
{
	private final EditBox box;
	/**
	 * This is true only while refresh writes the box, so the responder skips text set by the code
	 * itself rather than typed.
	 */
	private boolean refreshing;
	
	protected NumberConfigEntry(ConfigOptionList list, ForgeConfigSpec.ConfigValue<?> value, Function<String, Object> parser)
	{
		super(list, value);
		this.box = new EditBox(null, 0, 0, 80, 20, Component.m_237113_(this.getName()));
		this.box.m_94144_(String.valueOf(this.getCurrent()));
		this.box.m_94151_(text -> {
			if (this.refreshing)
				return;
			try
			{
				// Trimming lets " 12 " parse as 12. A NumberFormatException from the parser is
				// swallowed, so half-typed text such as "-" leaves the value as it was.
				this.change(parser.apply(text.trim()));
			}
			catch (NumberFormatException e)
			{
			}
		});
	}
	
	@Override
	public AbstractWidget getWidget()
	{
		return this.box;
	}
	
	@Override
	protected void refresh()
	{
		this.refreshing = true;
		this.box.m_94144_(String.valueOf(this.getCurrent()));
		this.refreshing = false;
	}
}

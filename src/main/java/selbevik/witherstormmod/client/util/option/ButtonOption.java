/*
 * Wraps a press handler and a tooltip handler as an Option, so that m_7496_ builds a Button at the
 * caller's position and width, labelled by m_91714_ and wired to the stored callbacks.
 */
package selbevik.witherstormmod.client.util.option;

import net.minecraft.client.Option;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;

public class ButtonOption extends Option
{
	private final Button.OnPress onPress;
	private final Button.OnTooltip onTooltip;

	public ButtonOption(String lang, Button.OnPress onPress, Button.OnTooltip onTooltip) 
	{
		super(lang);
		this.onPress = onPress;
		this.onTooltip = onTooltip;
	}
	
	@Override
	public AbstractWidget m_7496_(Options settings, int x, int y, int width) 
	{
		// Height is fixed at 20 while width comes from the caller; each call creates a fresh
		// Button.
		return new Button(x, y, width, 20, this.m_91714_(), this.onPress, this.onTooltip);
	}

}

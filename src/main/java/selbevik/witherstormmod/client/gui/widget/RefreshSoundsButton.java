package selbevik.witherstormmod.client.gui.widget;

import net.minecraft.client.gui.components.Button;

/**
 * The small button on the config home screen that restarts the mod's looping sounds.
 */
public class RefreshSoundsButton extends Button
{
	public RefreshSoundsButton(Button.Builder builder)
	{
		super(builder);
	}
}

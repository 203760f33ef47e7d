package selbevik.witherstormmod.client.gui.widget.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraftforge.common.ForgeConfigSpec;

import selbevik.witherstormmod.common.config.preset.ConfigPreset;

/**
 * The values of one config, each an item that can be edited, shown filtered by a search text.
 */
public class ConfigOptionList extends ContainerObjectSelectionList<ConfigListItem>
{
	private static final int ITEM_HEIGHT = 24;
	private final Runnable onValueChanged;
	private final List<ConfigListItem> items = new ArrayList<>();
	
	public ConfigOptionList(Minecraft minecraft, int width, int height, int y0, int y1, Runnable onValueChanged)
	{
		super(minecraft, width, height, y0, y1, ITEM_HEIGHT);
		this.onValueChanged = onValueChanged;
	}
	
	/**
	 * The factory takes the value raw, so an entry class of any value type fits it.
	 */
	@SuppressWarnings("rawtypes")
	public void addConfigValue(ForgeConfigSpec.ConfigValue<?> value, BiFunction<ConfigOptionList, ForgeConfigSpec.ConfigValue, ? extends ConfigListItem> factory)
	{
		this.items.add(factory.apply(this, value));
	}
	
	public void buildList()
	{
		this.buildList("");
	}
	
	/**
	 * Shows the items whose name contains the text, ignoring case.
	 */
	public void buildList(String search)
	{
		this.m_93516_();
		for (ConfigListItem item : this.items)
		{
			if (item.getName().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT)))
				this.m_7085_(item);
		}
	}
	
	public ConfigListItem getItemAt(int mouseX, int mouseY)
	{
		return this.m_93412_(mouseX, mouseY);
	}
	
	void valueChanged()
	{
		this.onValueChanged.run();
	}
	
	/**
	 * The first preset that holds every item's current value, or a custom one of them.
	 */
	public ConfigPreset getMatchingPreset(List<ConfigPreset> presets)
	{
		Map<ForgeConfigSpec.ConfigValue<?>, Object> current = new LinkedHashMap<>();
		this.items.forEach(item -> current.put(item.getConfigValue(), item.getCurrent()));
		for (ConfigPreset preset : presets)
		{
			if (current.entrySet().stream().allMatch(entry -> Objects.equals(preset.values().get(entry.getKey()), entry.getValue())))
				return preset;
		}
		return ConfigPreset.custom(current);
	}
	
	public void setFromPreset(ConfigPreset preset)
	{
		for (ConfigListItem item : this.items)
		{
			if (preset.values().containsKey(item.getConfigValue()))
				item.set(preset.values().get(item.getConfigValue()));
		}
	}
	
	public void resetValues()
	{
		this.items.forEach(ConfigListItem::reset);
	}
	
	public boolean areValuesReset()
	{
		return this.items.stream().allMatch(ConfigListItem::isReset);
	}
	
	/**
	 * Writes the edited values to the config and saves its file.
	 */
	public void onClosed()
	{
		this.items.forEach(ConfigListItem::save);
		if (!this.items.isEmpty())
			this.items.get(0).getConfigValue().save();
	}
}

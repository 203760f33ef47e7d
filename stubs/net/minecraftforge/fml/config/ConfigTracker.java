// Stand-in for Forge: every registered mod config, loaded and saved by the host.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfigTracker
{
	public static final ConfigTracker INSTANCE = new ConfigTracker();
	private final List<ModConfig> configs = new ArrayList<>();

	public void trackConfig(ModConfig config)
	{
		this.configs.add(config);
	}

	public void loadConfigs(Path folder)
	{
		this.configs.forEach(config -> config.load(folder));
	}

	public void saveConfigs()
	{
		this.configs.forEach(ModConfig::save);
	}
}

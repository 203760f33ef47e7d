// Stand-in for Forge: a mod's config of one type, read from and saved to <modid>-<type>.toml.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig
{
	private final Type type;
	private final ForgeConfigSpec spec;
	private final String modId;
	private Path file;

	public ModConfig(Type type, ForgeConfigSpec spec, String modId)
	{
		this.type = type;
		this.spec = spec;
		this.modId = modId;
	}

	public Type getType() { return this.type; }
	public String getFileName() { return this.modId + "-" + this.type.extension() + ".toml"; }

	/**
	 * Reads the file from the folder, or writes the defaults there when it is missing.
	 */
	public void load(Path folder)
	{
		this.file = folder.resolve(this.getFileName());
		CommentedConfig config = Files.exists(this.file) ? TomlFormat.instance().createParser().parse(this.file, FileNotFoundAction.THROW_ERROR) : TomlFormat.newConfig();
		this.spec.setConfig(config);
		this.spec.onSave(this::save);
		this.save();
	}

	public void save()
	{
		if (this.file != null)
			TomlFormat.instance().createWriter().write(this.spec.getConfig(), this.file, WritingMode.REPLACE);
	}

	public enum Type
	{
		COMMON, CLIENT, SERVER;

		public String extension()
		{
			return this.name().toLowerCase(Locale.ROOT);
		}
	}
}

// Stand-in for Minecraft: loads structure templates from data/<namespace>/structures/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureManager
{
	private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

	/**
	 * A missing file gives an empty template.
	 */
	public StructureTemplate m_74341_(ResourceLocation id)
	{
		return this.templates.computeIfAbsent(id, key -> {
			StructureTemplate template = new StructureTemplate();
			try (InputStream stream = StructureManager.class.getResourceAsStream("/data/" + key.namespace() + "/structures/" + key.path() + ".nbt"))
			{
				if (stream != null)
					template.load(NbtIo.read(stream));
			}
			catch (IOException e)
			{
				// A read error throws here, where Minecraft logs it and treats the template as
				// missing.
				throw new UncheckedIOException(e);
			}
			return template;
		});
	}
}

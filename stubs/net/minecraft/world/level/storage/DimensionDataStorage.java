// Stand-in for Minecraft: a level's saved data by name, loaded from the level's file or made anew.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage
{
	private final Map<String, SavedData> cache = new LinkedHashMap<>();
	private CompoundTag stored = new CompoundTag();

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name)
	{
		return (T)this.cache.computeIfAbsent(name, key -> this.stored.m_128441_(key) ? load.apply(this.stored.m_128469_(key)) : create.get());
	}

	public void load(CompoundTag tag)
	{
		this.cache.clear();
		this.stored = tag;
	}

	public CompoundTag save()
	{
		CompoundTag tag = new CompoundTag();
		// Saves all cached data, dirty or not, where Minecraft writes only dirty data, each to its
		// own file.
		this.cache.forEach((name, data) -> tag.m_128365_(name, data.save(new CompoundTag())));
		return tag;
	}
}

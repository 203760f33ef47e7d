// Stand-in for Minecraft: an NBT compound; values are tags, boxed numbers, strings and int/long arrays.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag
{
	final Map<String, Object> values = new LinkedHashMap<>();

	public Object get(String key) { return this.values.get(key); }
	public void putValue(String key, Object value) { this.values.put(key, value); }
	public Tag m_128365_(String key, Tag tag) { return this.values.put(key, tag) instanceof Tag old ? old : null; }
	public void m_128405_(String key, int value) { this.values.put(key, value); }
	public int m_128451_(String key) { return this.values.get(key) instanceof Number n ? n.intValue() : 0; }
	public boolean m_128441_(String key) { return this.values.containsKey(key); }
	public Set<String> m_128431_() { return this.values.keySet(); }

	public CompoundTag m_128469_(String key)
	{
		return this.values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	public void m_128362_(String key, UUID uuid)
	{
		long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
		this.values.put(key, new int[] { (int)(most >> 32), (int)most, (int)(least >> 32), (int)least });
	}

	public boolean m_128403_(String key)
	{
		return this.values.get(key) instanceof int[] ints && ints.length == 4;
	}

	public UUID m_128342_(String key)
	{
		int[] ints = (int[])this.values.get(key);
		return new UUID((long)ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long)ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
	}

	/**
	 * Prints Java's map form, {key=value}, not the SNBT text Minecraft prints for a compound.
	 */
	@Override
	public String toString()
	{
		return this.values.toString();
	}
}

// Stand-in for Minecraft: the level's game rules (only the integer ones the mod reads).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules
{
	public static final Key f_46143_ = new Key("randomTickSpeed", 3);
	private final Map<Key, Integer> values = new HashMap<>();

	public record Key(String name, int defaultValue) {}

	public int m_46215_(Key key)
	{
		return this.values.getOrDefault(key, key.defaultValue());
	}

	public void set(Key key, int value)
	{
		this.values.put(key, value);
	}
}

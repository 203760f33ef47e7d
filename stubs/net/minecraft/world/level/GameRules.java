// Stand-in for Minecraft: the level's game rules, each at its default (only the integer ones the mod reads).
package net.minecraft.world.level;

public class GameRules
{
	public static final Key f_46143_ = new Key("randomTickSpeed", 3);
	public record Key(String name, int defaultValue) {}

	public int m_46215_(Key key)
	{
		return key.defaultValue();
	}
}

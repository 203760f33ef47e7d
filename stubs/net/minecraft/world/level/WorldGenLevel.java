// Stand-in for Minecraft: a level that features are placed in.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel
{
	ServerLevel m_6018_();
}

// Stand-in for Minecraft: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource
{
	int nextInt(int bound);

	static RandomSource m_216327_()
	{
		Random random = new Random();
		return random::nextInt;
	}
}

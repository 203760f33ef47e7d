// Stand-in for Minecraft: something placed in a level at a position.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration>
{
	public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}

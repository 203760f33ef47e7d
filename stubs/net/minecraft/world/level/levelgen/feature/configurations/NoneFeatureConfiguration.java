// Stand-in for Minecraft: the empty feature configuration.
package net.minecraft.world.level.levelgen.feature.configurations;

public class NoneFeatureConfiguration implements FeatureConfiguration
{
	public static final NoneFeatureConfiguration f_67816_ = new NoneFeatureConfiguration();
}

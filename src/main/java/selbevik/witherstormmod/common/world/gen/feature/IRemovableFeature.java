/*
 * Declares a removal operation for a feature configured by C, given the level, generator, random
 * source, position and config, reporting the outcome as a boolean.
 */
package selbevik.witherstormmod.common.world.gen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public interface IRemovableFeature<C extends FeatureConfiguration>
{
	boolean remove(WorldGenLevel reader, ChunkGenerator generator, RandomSource random, BlockPos pos, C config);
	
}

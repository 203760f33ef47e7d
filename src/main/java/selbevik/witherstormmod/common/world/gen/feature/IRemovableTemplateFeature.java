/*
 * Implements remove for template-based features in two steps. setupRemovalTemplate builds a
 * TemplateFeaturePiece from the position, random source and the level's StructureManager.
 * placeWithTemplate then applies that piece, and its boolean becomes the result. Implementers
 * supply only these two steps.
 */
package selbevik.witherstormmod.common.world.gen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

public interface IRemovableTemplateFeature<C extends FeatureConfiguration> extends IRemovableFeature<C>
{
	@Override
	default boolean remove(WorldGenLevel reader, ChunkGenerator generator, RandomSource random, BlockPos pos, C config)
	{
		// The StructureManager comes from the ServerLevel, so any other WorldGenLevel gets false
		// without either step running.
		if (reader instanceof ServerLevel)
		{
			ServerLevel world = (ServerLevel)reader;
			StructureManager structuremanager = world.m_8875_();
			TemplateFeature.TemplateFeaturePiece piece = this.setupRemovalTemplate(pos, random, structuremanager);
			return this.placeWithTemplate(world, generator, random, pos, config, piece);
		}
		
		return false;
	}
	
	TemplateFeature.TemplateFeaturePiece setupRemovalTemplate(BlockPos pos, RandomSource random, StructureManager structuremanager);
	
	boolean placeWithTemplate(ServerLevel reader, ChunkGenerator generator, RandomSource random, BlockPos pos, C config, TemplateFeature.TemplateFeaturePiece piece);

}

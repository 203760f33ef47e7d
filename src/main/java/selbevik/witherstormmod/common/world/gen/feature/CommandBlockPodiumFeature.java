/*
 * Places one structure template through TemplateFeature and can build a removal piece for the same
 * template, so a caller can put the template down and later clear it from the same corner.
 */
package selbevik.witherstormmod.common.world.gen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

import selbevik.witherstormmod.WitherStormMod;

public class CommandBlockPodiumFeature extends TemplateFeature<NoneFeatureConfiguration> implements IRemovableTemplateFeature<NoneFeatureConfiguration>
{
	public CommandBlockPodiumFeature()
	{
		super(new ResourceLocation(WitherStormMod.MOD_ID, "command_block_podium"));
	}
	
	@Override
	public TemplateFeature.TemplateFeaturePiece setupRemovalTemplate(BlockPos pos, RandomSource random, StructureManager structureManager)
	{
		// Passing true makes the piece fill the template's box with air instead of placing blocks,
		// anchored at the same corner that placement uses.
		return this.setupTemplate(pos, random, structureManager, true);
	}
	
	@Override
	public boolean placeWithTemplate(ServerLevel reader, ChunkGenerator generator, RandomSource random, BlockPos pos, NoneFeatureConfiguration config, TemplateFeature.TemplateFeaturePiece piece)
	{
		// The piece already holds its template, corner and mode, so only the level and random are
		// passed on.
		return piece.place(reader, random);
	}
}

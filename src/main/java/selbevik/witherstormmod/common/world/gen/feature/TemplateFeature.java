/*
 * Turns a structure template named by a resource location into a world-gen feature. setupTemplate
 * looks the template up and wraps it in a piece. A piece either places the template with its
 * corner at the position or, in removal mode, fills the template's box with air. Placement driven
 * by the game always builds a placing piece; removal pieces come only from callers that pass true.
 */
package selbevik.witherstormmod.common.world.gen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * A feature that places a structure template from the mod's data, with its corner at the position.
 */
public abstract class TemplateFeature<C extends FeatureConfiguration> extends Feature<C>
{
	private final ResourceLocation template;
	
	protected TemplateFeature(ResourceLocation template)
	{
		this.template = template;
	}
	
	/**
	 * A removal piece clears the template's box instead of placing it.
	 */
	public TemplateFeaturePiece setupTemplate(BlockPos pos, RandomSource random, StructureManager structureManager, boolean removal)
	{
		return new TemplateFeaturePiece(structureManager.m_74341_(this.template), pos, removal);
	}
	
	@Override
	public boolean m_142674_(FeaturePlaceContext<C> context)
	{
		// The context's level yields a ServerLevel, whose m_8875_ provides the template lookup,
		// and the same random is used both to build the piece and to place it.
		ServerLevel world = context.m_159774_().m_6018_();
		return this.setupTemplate(context.m_159777_(), context.m_225041_(), world.m_8875_(), false).place(world, context.m_225041_());
	}
	
	public static class TemplateFeaturePiece
	{
		private final StructureTemplate template;
		private final BlockPos pos;
		private final boolean removal;
		
		public TemplateFeaturePiece(StructureTemplate template, BlockPos pos, boolean removal)
		{
			this.template = template;
			this.pos = pos;
			this.removal = removal;
		}
		
		/**
		 * False when the template is empty.
		 */
		public boolean place(ServerLevel world, RandomSource random)
		{
			if (!this.removal)
				return this.template.m_74536_(world, this.pos, this.pos, new StructurePlaceSettings(), random, 2);
			Vec3i size = this.template.m_163801_();
			// Any dimension of zero or less leaves nothing to clear, so removal returns false
			// without touching the level.
			if (size.m_123341_() <= 0 || size.m_123342_() <= 0 || size.m_123343_() <= 0)
				return false;
			// The box spans from pos to pos plus size minus one on each axis, inclusive. For
			// example, a 3×2×3 template at (10, 70, 10) clears x 10–12, y 70–71 and z 10–12, which
			// is 18 blocks, set with the same flag 2 that placement uses.
			for (BlockPos pos : BlockPos.m_121940_(this.pos, this.pos.m_7918_(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1)))
				world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
			return true;
		}
	}
}

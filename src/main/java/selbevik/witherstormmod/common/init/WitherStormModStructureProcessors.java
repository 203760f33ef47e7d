/*
 * Holds the structure processor type for BlockReplaceProcessor, which registerProcessors registers
 * with a supplier returning BlockReplaceProcessor.CODEC.
 */
package selbevik.witherstormmod.common.init;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;

import selbevik.witherstormmod.common.world.gen.feature.template.BlockReplaceProcessor;

public class WitherStormModStructureProcessors
{
	/**
	 * Stays null until registerProcessors runs, so that call must come before anything reads this
	 * field.
	 */
	public static StructureProcessorType<BlockReplaceProcessor> BLOCK_REPLACE;
	
	public static void registerProcessors()
	{
		// The id is passed as the string "witherstormmod:block_replace" from
		// ResourceLocation.toString.
		BLOCK_REPLACE = Registry.m_122961_(Registry.f_122891_, new ResourceLocation("witherstormmod", "block_replace").toString(), () -> BlockReplaceProcessor.CODEC);
	}
	
}

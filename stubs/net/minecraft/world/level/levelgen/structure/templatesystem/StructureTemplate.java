// Stand-in for Minecraft: a saved structure: its size and its blocks, read from the host's structure NBT.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate
{
	private record BlockInfo(BlockPos pos, BlockState state) {}

	private Vec3i size = new Vec3i(0, 0, 0);
	private final List<BlockInfo> blocks = new ArrayList<>();

	/**
	 * Reads "size" [x, y, z], "palette" [{Name}] and "blocks" [{pos: [x, y, z], state: index}].
	 */
	public void load(CompoundTag tag)
	{
		ListTag size = (ListTag)tag.get("size");
		this.size = new Vec3i((Integer)size.get(0), (Integer)size.get(1), (Integer)size.get(2));
		ListTag palette = (ListTag)tag.get("palette");
		for (Object block : (ListTag)tag.get("blocks"))
		{
			CompoundTag info = (CompoundTag)block;
			ListTag pos = (ListTag)info.get("pos");
			// Only the palette's Name is read, so block properties and entities are dropped,
			// unlike Minecraft.
			String name = (String)((CompoundTag)palette.get(info.m_128451_("state"))).get("Name");
			this.blocks.add(new BlockInfo(new BlockPos((Integer)pos.get(0), (Integer)pos.get(1), (Integer)pos.get(2)), new BlockState(name)));
		}
	}

	public Vec3i m_163801_()
	{
		return this.size;
	}

	public boolean m_74536_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags)
	{
		// Ignores pivot, settings and random, where Minecraft applies rotation, mirror and
		// processors.
		for (BlockInfo info : this.blocks)
			level.m_7731_(pos.m_7918_(info.pos().getX(), info.pos().getY(), info.pos().getZ()), info.state(), flags);
		return !this.blocks.isEmpty();
	}
}

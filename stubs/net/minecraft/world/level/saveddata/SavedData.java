// Stand-in for Minecraft: level data saved beside the chunks.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData
{
	private boolean dirty;

	public abstract CompoundTag save(CompoundTag tag);

	public void m_77762_()
	{
		this.dirty = true;
	}

	public boolean isDirty()
	{
		return this.dirty;
	}
}

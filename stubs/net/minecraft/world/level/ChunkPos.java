// Stand-in for Minecraft: a chunk position (16x16 columns of blocks).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos
{
	public final int f_45578_;
	public final int f_45579_;

	public ChunkPos(int x, int z)
	{
		this.f_45578_ = x;
		this.f_45579_ = z;
	}

	public ChunkPos(BlockPos pos)
	{
		this(pos.getX() >> 4, pos.getZ() >> 4);
	}

	public ChunkPos(long packed)
	{
		this((int)packed, (int)(packed >>> 32));
	}

	public long m_45588_()
	{
		return this.f_45578_ & 0xFFFFFFFFL | (this.f_45579_ & 0xFFFFFFFFL) << 32;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ChunkPos pos && pos.f_45578_ == this.f_45578_ && pos.f_45579_ == this.f_45579_;
	}

	@Override
	public int hashCode()
	{
		// Hashes the packed long; Minecraft's ChunkPos mixes x and z by its own formula.
		return Long.hashCode(this.m_45588_());
	}

	@Override
	public String toString()
	{
		return "[" + this.f_45578_ + ", " + this.f_45579_ + "]";
	}
}

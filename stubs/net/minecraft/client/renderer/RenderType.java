// Stand-in for Minecraft: a named render state. It implements MixinRenderType itself, as the applied mixin would.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Optional;

import selbevik.witherstormmod.mixin.MixinRenderType;

public abstract class RenderType extends RenderStateShard implements MixinRenderType
{
	private final VertexFormat format;
	private final VertexFormat.Mode mode;
	private final int bufferSize;
	private final boolean affectsCrumbling;
	private final boolean sortOnUpload;

	public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear)
	{
		super(name, setup, clear);
		this.format = format;
		this.mode = mode;
		this.bufferSize = bufferSize;
		this.affectsCrumbling = affectsCrumbling;
		this.sortOnUpload = sortOnUpload;
	}

	public VertexFormat m_110508_() { return this.format; }
	public VertexFormat.Mode m_173186_() { return this.mode; }
	public int m_110507_() { return this.bufferSize; }
	public boolean m_110405_() { return this.affectsCrumbling; }
	public Optional<RenderType> m_7280_() { return Optional.empty(); }
	public boolean m_5492_() { return false; }

	@Override
	public boolean getSortOnUpload()
	{
		return this.sortOnUpload;
	}
}

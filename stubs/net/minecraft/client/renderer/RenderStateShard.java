// Stand-in for Minecraft: a piece of render state with a setup and a clear step.
package net.minecraft.client.renderer;

public abstract class RenderStateShard
{
	protected final String f_110133_;
	private final Runnable setup;
	private final Runnable clear;

	public RenderStateShard(String name, Runnable setup, Runnable clear)
	{
		this.f_110133_ = name;
		this.setup = setup;
		this.clear = clear;
	}

	public void m_110185_()
	{
		this.setup.run();
	}

	public void m_110188_()
	{
		this.clear.run();
	}

	@Override
	public String toString()
	{
		return this.f_110133_;
	}
}

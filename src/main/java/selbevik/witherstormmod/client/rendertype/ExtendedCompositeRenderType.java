package selbevik.witherstormmod.client.rendertype;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

import selbevik.witherstormmod.mixin.MixinRenderType;

/**
 * Special kind of RenderType that wraps another {@link RenderType} and applies additional
 * {@link RenderStateShard}s around it when it is set up and cleared.
 */
@Deprecated
public class ExtendedCompositeRenderType extends RenderType
{
	private final RenderType delegate;
	private final List<RenderStateShard> stateShards;
	
	private ExtendedCompositeRenderType(RenderType delegate, ImmutableList<RenderStateShard> stateShards)
	{
		// Setup and clear both run the wrapped type first, then the extra shards in list order;
		// clearing does not reverse that order. The lambdas read the parameters because the fields
		// are only assigned after super() returns.
		super(delegate.toString() + "_witherstormmod_extended", delegate.m_110508_(), delegate.m_173186_(), delegate.m_110507_(), delegate.m_110405_(), ((MixinRenderType)delegate).getSortOnUpload(),
			  () -> 
			  {
				  delegate.m_110185_();
				  stateShards.forEach(RenderStateShard::m_110185_);
			  },
			  () ->
			  {
				  delegate.m_110188_();
				  stateShards.forEach(RenderStateShard::m_110188_);
			  });
		this.delegate = delegate;
		this.stateShards = stateShards;
	}
	
	/**
	 * The main method designed for this render type. The state shards passed here will be copied into 
	 * their own immutable list.
	 */
	public static ExtendedCompositeRenderType extend(RenderType delegate, RenderStateShard... shards)
	{
		// copyOf takes a snapshot, so later writes to the varargs array have no effect; a null
		// shard throws here.
		return new ExtendedCompositeRenderType(delegate, ImmutableList.copyOf(shards));
	}
	
	/**
	 * Forwarded so the wrapper answers these the same way the wrapped type does.
	 */
	@Override
	public Optional<RenderType> m_7280_()
	{
		return this.delegate.m_7280_();
	}
	
	@Override
	public boolean m_5492_() 
	{
		return this.delegate.m_5492_();
	}
	
	@Override
	public String toString() 
	{
		return "ExtendedRenderType[name=" + this.f_110133_ + ", delegate=" + this.delegate + ", extendedShards=" + this.stateShards + "]";
	}
}

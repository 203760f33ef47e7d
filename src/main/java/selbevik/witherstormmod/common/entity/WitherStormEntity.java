package selbevik.witherstormmod.common.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import selbevik.witherstormmod.common.init.WitherStormModCapabilities;

public class WitherStormEntity extends Monster
{
	private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(WitherStormEntity.class, EntityDataSerializers.f_135028_);
	
	public WitherStormEntity(EntityType<? extends WitherStormEntity> type, Level level)
	{
		super(type, level);
	}
	
	@Override
	protected void m_8097_()
	{
		super.m_8097_();
		this.m_20088_().m_135372_(PHASE, 0);
	}
	
	@Override
	protected void m_7380_(CompoundTag compound)
	{
		super.m_7380_(compound);
		compound.m_128405_("Phase", this.getPhase());
	}
	
	@Override
	protected void m_7378_(CompoundTag compound)
	{
		super.m_7378_(compound);
		this.setPhase(compound.m_128451_("Phase"));
	}
	
	/**
	 * On the server the storm hands itself to its level's chunk holder, which keeps the chunks
	 * around it loaded.
	 */
	@Override
	public void onAddedToWorld()
	{
		super.onAddedToWorld();
		if (!this.f_19853_.f_46443_)
			this.f_19853_.getCapability(WitherStormModCapabilities.WITHER_STORM_CHUNKS_CAPABILITY).ifPresent(holder -> holder.addStorm(this));
	}
	
	public int getPhase()
	{
		return this.m_20088_().m_135370_(PHASE);
	}
	
	public void setPhase(int phase)
	{
		this.m_20088_().m_135381_(PHASE, phase);
	}
}

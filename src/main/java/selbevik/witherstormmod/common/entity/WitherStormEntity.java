package selbevik.witherstormmod.common.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import selbevik.witherstormmod.common.entity.ai.witherstorm.DistantRendererManager;
import selbevik.witherstormmod.common.entity.ai.witherstorm.PlayDeadManager;
import selbevik.witherstormmod.common.init.WitherStormModCapabilities;
import selbevik.witherstormmod.common.init.WitherStormModEntityTypes;

public class WitherStormEntity extends Monster implements IPlayDead
{
	private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(WitherStormEntity.class, EntityDataSerializers.f_135028_);
	public static final int SEGMENT_COUNT = 3;
	public static final double SEGMENT_SPACING = 8.0D;
	/**
	 * Makes the distant renderer send an update before its interval is up; it is cleared once sent.
	 */
	public boolean hasDistantImpulse;
	/**
	 * Makes the distant renderer send the velocity on every tick while it is set.
	 */
	public boolean distanceHurtMarked;
	private final PlayDeadManager playDeadManager = new PlayDeadManager(this);
	private final DistantRendererManager distantRendererManager = new DistantRendererManager(this);
	private final List<WitherStormSegmentEntity> segments = new ArrayList<>();
	private boolean hasDebris;
	private boolean debrisFalling;
	
	public WitherStormEntity(EntityType<? extends WitherStormEntity> type, Level level)
	{
		super(type, level);
	}
	
	public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 300.0D).m_22268_(Attributes.f_22277_, 128.0D);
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
		this.playDeadManager.write(compound);
	}
	
	@Override
	protected void m_7378_(CompoundTag compound)
	{
		super.m_7378_(compound);
		this.setPhase(compound.m_128451_("Phase"));
		this.playDeadManager.read(compound);
	}
	
	/**
	 * On the server the storm hands itself to its level's chunk holder, which keeps the chunks
	 * around it loaded, and its copy goes to the players of its dimension.
	 */
	@Override
	public void onAddedToWorld()
	{
		super.onAddedToWorld();
		if (!this.f_19853_.f_46443_)
		{
			this.f_19853_.getCapability(WitherStormModCapabilities.WITHER_STORM_CHUNKS_CAPABILITY).ifPresent(holder -> holder.addStorm(this));
			DistantRendererManager.addEntityToDistantRenderer(this, PacketDistributor.DIMENSION.with(() -> this.f_19853_.m_46472_()));
		}
	}
	
	/**
	 * The players of the storm's dimension drop their copy once it leaves the level.
	 */
	@Override
	public void onRemovedFromWorld()
	{
		super.onRemovedFromWorld();
		if (!this.f_19853_.f_46443_)
			DistantRendererManager.removeEntityFromDistantRenderer(this, PacketDistributor.DIMENSION.with(() -> this.f_19853_.m_46472_()));
	}
	
	@Override
	public void m_8119_()
	{
		super.m_8119_();
		if (!this.f_19853_.f_46443_)
			this.distantRendererManager.sendChangesToDistantRenderer();
	}
	
	public int getPhase()
	{
		return this.m_20088_().m_135370_(PHASE);
	}
	
	public void setPhase(int phase)
	{
		this.m_20088_().m_135381_(PHASE, phase);
	}
	
	public PlayDeadManager getPlayDeadManager()
	{
		return this.playDeadManager;
	}
	
	@Override
	public boolean isPlayingDead()
	{
		return this.playDeadManager.isPlayingDead();
	}
	
	@Override
	public boolean isDeadOrPlayingDead()
	{
		return this.m_21224_() || this.isPlayingDead();
	}
	
	/**
	 * The storm's looping sounds play while it is neither dead nor playing dead.
	 */
	public boolean shouldPlaySoundLoops()
	{
		return !this.isDeadOrPlayingDead();
	}
	
	/**
	 * Makes the body segments once; they trail the storm.
	 */
	public void createSegments()
	{
		for (int i = this.segments.size(); i < SEGMENT_COUNT; i++)
		{
			WitherStormSegmentEntity segment = WitherStormModEntityTypes.WITHER_STORM_SEGMENT.get().create(this.f_19853_);
			segment.setParent(this, i);
			this.segments.add(segment);
		}
	}
	
	/**
	 * Adds to the level each segment that is not in it yet.
	 */
	public void addSegments()
	{
		for (WitherStormSegmentEntity segment : this.segments)
		{
			if (((ServerLevel)this.f_19853_).m_8791_(segment.m_20148_()) == null)
				((ServerLevel)this.f_19853_).addFreshEntity(segment);
		}
	}
	
	/**
	 * Client side: the debris around the storm's copy, falling once the storm is dead or playing
	 * dead.
	 */
	public void createDebris(boolean falling)
	{
		this.hasDebris = true;
		this.debrisFalling = falling;
	}
	
	public boolean hasDebris()
	{
		return this.hasDebris;
	}
	
	public boolean isDebrisFalling()
	{
		return this.debrisFalling;
	}
}

/*
 * Tracks injuries of the storm's three heads, indexed 0 to 2: per-head injury countdowns, attack
 * cooldowns, hit counters and a shake animation. Injury ticks and cooldowns live in the storm's
 * synced entity data, while hit counts, hit requirements and shake state are plain arrays held
 * separately on each side. The storm calls tick each game tick, update when its phase changes, and
 * save and read for persistence. An attack is counted through checkAndCountAttack, and hurtHead
 * starts an injury. While a head is injured, tick strips its look and target goals and lets it
 * shake.
 */
package selbevik.witherstormmod.common.entity.ai.witherstorm.head;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import selbevik.witherstormmod.common.capability.PlayerWitherStormData;
import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModCapabilities;
import selbevik.witherstormmod.common.init.WitherStormModCriteriaTriggers;
import selbevik.witherstormmod.common.init.WitherStormModPacketHandlers;
import selbevik.witherstormmod.common.init.WitherStormModSoundEvents;
import selbevik.witherstormmod.common.packet.NotifyHeadInjuryMessage;

public class HeadInjuryManager
{
	/**
	 * Registered with the storm's data accessors, defaulting to 0; a positive value means the head
	 * is injured.
	 */
	private static final EntityDataAccessor<Integer> HURT_HEAD_TIME_0 = WitherStormEntity.registerDataAccessor(EntityDataSerializers.f_135028_, () -> 0);
	private static final EntityDataAccessor<Integer> HURT_HEAD_TIME_1 = WitherStormEntity.registerDataAccessor(EntityDataSerializers.f_135028_, () -> 0);
	private static final EntityDataAccessor<Integer> HURT_HEAD_TIME_2 = WitherStormEntity.registerDataAccessor(EntityDataSerializers.f_135028_, () -> 0);
	public static final List<EntityDataAccessor<Integer>> HURT_HEAD_TIME = ImmutableList.of(HURT_HEAD_TIME_0, HURT_HEAD_TIME_1, HURT_HEAD_TIME_2);
	private static final EntityDataAccessor<Integer> INJURE_ATTEMPT_COOLDOWN_0 = WitherStormEntity.registerDataAccessor(EntityDataSerializers.f_135028_, () -> 0);
	private static final EntityDataAccessor<Integer> INJURE_ATTEMPT_COOLDOWN_1 = WitherStormEntity.registerDataAccessor(EntityDataSerializers.f_135028_, () -> 0);
	private static final EntityDataAccessor<Integer> INJURE_ATTEMPT_COOLDOWN_2 = WitherStormEntity.registerDataAccessor(EntityDataSerializers.f_135028_, () -> 0);
	public static final List<EntityDataAccessor<Integer>> INJURE_ATTEMPT_COOLDOWN = ImmutableList.of(INJURE_ATTEMPT_COOLDOWN_0, INJURE_ATTEMPT_COOLDOWN_1, INJURE_ATTEMPT_COOLDOWN_2);
	/**
	 * Ticks a new injury lasts. The default of 320 holds only until update sets 180 or 720.
	 */
	public static final EntityDataAccessor<Integer> INJURY_TIME = WitherStormEntity.registerDataAccessor(EntityDataSerializers.f_135028_, () -> 320);
	private final WitherStormEntity storm;
	/**
	 * Ticks until an injured head's next shake. It counts down only while the head is injured, so
	 * it pauses otherwise.
	 */
	private final int[] nextShake = new int[] {20, 20, 20};
	private final boolean[] isHeadShaking = new boolean[] {false, false, false};
	private final float[] headShakeAnim = new float[] {0.0F, 0.0F, 0.0F};
	private final float[] headShakeAnimO = new float[] {0.0F, 0.0F, 0.0F};
	private final int[] headHits = new int[3];
	/**
	 * Hits needed before an attack injures each head. save never writes it, so a loaded storm
	 * keeps the values rolled by its constructor while headHits is restored.
	 */
	private final int[] requiredHits = new int[3];
	
	public final int[] headHurtDir = new int[3];
	
	public HeadInjuryManager(WitherStormEntity storm)
	{
		this.storm = storm;
		this.randomizeHitRequirements();	
	}
	
	private void randomizeHitRequirements()
	{
		for (int i = 0; i < this.requiredHits.length; i++)
			this.requiredHits[i] = this.getRandomHitCount(this.storm);
	}
	
	/**
	 * Writes three fixed-size lists of one-int compounds, in head order. read relies on index i
	 * matching head i.
	 */
	public void save(CompoundTag tag)
	{
		ListTag cooldowns = new ListTag();
		for (int i = 0; i < 3; i++)
		{
			CompoundTag cooldownTag = new CompoundTag();
			cooldownTag.m_128405_("Cooldown", this.getHeadInjureAttemptCooldown(i));
			cooldowns.add(cooldownTag);
		}
		tag.m_128365_("Cooldowns", cooldowns);
		
		ListTag injuryTimes = new ListTag();
		for (int i = 0; i < 3; i++)
		{
			CompoundTag injuryTimeTag = new CompoundTag();
			injuryTimeTag.m_128405_("InjuryTime", this.getHeadInjuryTicks(i));
			injuryTimes.add(injuryTimeTag);
		}
		tag.m_128365_("InjuryTimes", injuryTimes);
		
		ListTag hits = new ListTag();
		for (int i = 0; i < 3; i++)
		{
			CompoundTag hitTag = new CompoundTag();
			hitTag.m_128405_("Hits", this.headHits[i]);
			hits.add(hitTag);
		}
		tag.m_128365_("HeadHits", hits);
	}
	
	public void read(CompoundTag tag)
	{
		// Type 10 selects lists of compound entries, which is what save writes.
		ListTag cooldowns = tag.m_128437_("Cooldowns", 10);
		ListTag injuryTimes = tag.m_128437_("InjuryTimes", 10);
		ListTag hits = tag.m_128437_("HeadHits", 10);
		
		for (int i = 0; i < 3; i++)
		{
			this.setHeadInjureAttemptCooldown(i, cooldowns.m_128728_(i).m_128451_("Cooldown"));
			this.setHeadInjuryTicks(i, injuryTimes.m_128728_(i).m_128451_("InjuryTime"));
			this.setHeadHitCount(i, hits.m_128728_(i).m_128451_("Hits"));
		}
	}
	
	public void tick()
	{
		for (int head = 0; head < 3; head++)
		{
			if (this.getHeadInjuryTicks(head) > 0) 
			{
				this.decreaseHeadInjuryTicks(head);
				// Runs only on the tick the counter drops from 1 to 0. A head set directly to 0
				// makes no sound.
				if (this.getHeadInjuryTicks(head) == 0 && !this.storm.isDeadOrPlayingDead())
					this.storm.playSound(WitherStormModSoundEvents.WITHER_STORM_TRACTOR_BEAM_ACTIVATES.get(), head, this.storm.m_6121_() + 2.5F, 1.0F);
			}
			if (this.getHeadInjureAttemptCooldown(head) > 0)
				this.decreaseInjureAttemptCooldown(head);
			
			// Goal changes happen only on the logical server. Because this runs every tick, a
			// head's goals come back on the first tick after its injury ends.
			if (!this.storm.f_19853_.f_46443_)
			{
				if (this.headInjured(head))
				{
					this.storm.getRemovableGoalsManager().removeGoals(WitherStormEntity.REMOVABLE_LOOK_GOALS[head], this.storm.getGoalSelectorForHead(head));
					this.storm.getRemovableGoalsManager().removeGoals(WitherStormEntity.REMOVABLE_TARGET_GOALS[head], this.storm.getTargetSelectorForHead(head));
				}
				else
				{
					this.storm.getRemovableGoalsManager().putGoals(WitherStormEntity.REMOVABLE_LOOK_GOALS[head], this.storm.getGoalSelectorForHead(head));
					this.storm.getRemovableGoalsManager().putGoals(WitherStormEntity.REMOVABLE_TARGET_GOALS[head], this.storm.getTargetSelectorForHead(head));
				}
			}
			
			if (this.headInjured(head) && !this.storm.isDeadOrPlayingDead())
			{
				if (this.nextShake[head] > 0)
				{
					--this.nextShake[head];
					if (this.nextShake[head] == 0)
						this.isHeadShaking[head] = true;
				}
			}
			
			// The previous value is kept for interpolation in getRollAngle.
			this.headShakeAnimO[head] = this.headShakeAnim[head];
			if (this.isHeadShaking[head])
			{
				// Each tick adds 0.02 to 0.07, so a shake lasts about 29 to 100 ticks.
				this.headShakeAnim[head] += 0.02F + this.storm.m_217043_().m_188501_()*0.05F;
				// Tests the value from before this tick's increment, so the reset comes one tick
				// after the anim passes 2. Only the first half, 0 to 1, moves the head, because
				// getRollAngle clamps at 1. The wait before the next shake is then 20 to 39 ticks.
				if (this.headShakeAnimO[head] >= 2.0F)
				{
					this.headShakeAnimO[head] = 0.0F;
					this.headShakeAnim[head] = 0.0F;
					this.isHeadShaking[head] = false;
					this.nextShake[head] = 20 + this.storm.m_217043_().m_188503_(20);
				}
			}
		}
	}
	
	/**
	 * Phases above 3 give 720-tick injuries, lower phases 180. Rerolling on the server also uses
	 * the new phase.
	 */
	public void update(int phase)
	{
		if (phase > 3)
			this.setHeadInjuryTime(720);
		else
			this.setHeadInjuryTime(180);
		if (!this.storm.f_19853_.f_46443_)
			this.randomizeHitRequirements();
	}

	public int getHeadInjureAttemptCooldown(int head)
    {
        return this.storm.m_20088_().m_135370_(INJURE_ATTEMPT_COOLDOWN.get(head));
    }

    public void setHeadInjureAttemptCooldown(int head, int amount)
    {   
        this.storm.m_20088_().m_135381_(INJURE_ATTEMPT_COOLDOWN.get(head), amount);
    }
    
    public void decreaseInjureAttemptCooldown(int head)
    {
        this.setHeadInjureAttemptCooldown(head, this.getHeadInjureAttemptCooldown(head)-1);
    }
    
    public int getHeadInjuryTicks(int head)
    {
        return this.storm.m_20088_().m_135370_(HURT_HEAD_TIME.get(head));
    }

    public void setHeadInjuryTicks(int head, int amount)
    {   
        this.storm.m_20088_().m_135381_(HURT_HEAD_TIME.get(head), amount);
    }

    public void decreaseHeadInjuryTicks(int head)
    {
        this.setHeadInjuryTicks(head, this.getHeadInjuryTicks(head)-1);
    }
  
    public int getHeadInjuryTime()
    {
        return this.storm.m_20088_().m_135370_(INJURY_TIME);
    }

    public void setHeadInjuryTime(int time)
    {
        this.storm.m_20088_().m_135381_(INJURY_TIME, time);
    }
    
    /**
     * Injured means the synced countdown is positive, so the client sees the same answer.
     */
    public boolean headInjured(int head)
    {
    	return this.getHeadInjuryTicks(head) > 0;
    }
    
    /**
     * Sets the countdown from the current injury time. It also makes the head roar, spawns a
     * flaming skull and blocks new attempts for 40 ticks. entity may be null; then no player
     * reward follows.
     */
    public void hurtHead(@Nullable Entity entity, int head)
    {
		this.setHeadInjuryTicks(head, this.getHeadInjuryTime());
		this.storm.doRoar(head, true);
		// Head 0 aims with the body's rotation. The other heads use the side-head rotations at
		// index head-1.
		Vec3 view = this.storm.getViewVector(this.storm.m_146909_(), this.storm.m_146908_(), 1.0F);
		if (head != 0)
			view = this.storm.getViewVector(this.storm.getHeadXRot(head-1), this.storm.getHeadYRot(head-1), 1.0F);
		// The skull spawns one unit along the view vector from the head's position.
		this.storm.spawnFlamingWitherSkull(head, view.f_82479_ + this.storm.getHeadX(head), view.f_82480_ + this.storm.getHeadY(head), view.f_82481_ + this.storm.getHeadZ(head));
		this.storm.getHeadManager().roarTicks[head] = 20;
		this.setHeadInjureAttemptCooldown(head, 40);
		if (!this.storm.f_19853_.f_46443_)
		{
			// A fresh requirement is rolled and the count cleared, so the next injury needs a full
			// new set of hits.
			this.requiredHits[head] = this.getRandomHitCount(this.storm);
			this.headHits[head] = 0;
			NotifyHeadInjuryMessage message = new NotifyHeadInjuryMessage(this.storm, head);
			ResourceKey<Level> dimension = this.storm.f_19853_.m_46472_();
			WitherStormModPacketHandlers.MAIN.send(PacketDistributor.DIMENSION.with(() -> dimension), message);
			if (entity instanceof ServerPlayer player && this.storm.alreadyATarget(entity, true))
			{
				// For example, a headEscapeTime of 10 gives 200 plus 0 to 79, so 200 to 279 ticks
				// of invulnerability.
				entity.getCapability(WitherStormModCapabilities.PLAYER_WITHER_STORM_DATA).ifPresent(data -> data.makeInvulnerable((WitherStormModConfig.SERVER.headEscapeTime.get()*20) + player.m_217043_().m_188503_(80)));
				WitherStormModCriteriaTriggers.ESCAPE_STORM.trigger(player, this.storm);
			}
		}
    }
    
    /**
     * Returns true once this hit brings the count up to the requirement. For example, with a
     * requirement of 2, the first call makes 1 and roars, and the second makes 2 and returns true.
     * The count stays until hurtHead clears it. No cooldown or injury state is checked here. When
     * head attacks are disabled in config, nothing is counted and the result is false.
     */
    public boolean checkAndCountAttack(int head)
    {
    	if (WitherStormModConfig.SERVER.canAttackHeads.get())
    	{
			// Per-head entity event, starting at id 12
			this.storm.f_19853_.m_7605_(this.storm, (byte)(12 + head));
			this.headHits[head]++;
			if (this.headHits[head] >= this.requiredHits[head])
				return true;
			else
			{
				this.storm.doRoar(head, true);
				this.storm.getHeadManager().roarTicks[head] = 20;
				return false;
			}
    	}
    	return false;
    }
    
    public int getHeadHits(int head)
    {
    	return this.headHits[head];
    }
    
    public void setHeadHitCount(int head, int amount)
    {
    	this.headHits[head] = amount;
    }
    
    /**
     * Blends the last two anim values by partialTicks and clamps the result to [0,1]. A slow sine
     * envelope then scales a fast sine with 6 full cycles. Peaks reach about 0.05π ≈ 0.157 rad.
     * For example, lerp ≈ 0.5417 gives sin(0.5417π)·sin(6.5π)·0.157 ≈ 0.156.
     */
    public float getRollAngle(int head, float partialTicks)
    {
		float lerp = Mth.m_14036_(Mth.m_14179_(partialTicks, this.headShakeAnimO[head], this.headShakeAnim[head]), 0.0F, 1.0F);
		return Mth.m_14031_(lerp*(float)Math.PI) * Mth.m_14031_(lerp*(float)Math.PI*12.0F) * 0.05F * (float)Math.PI;
    }
    
    /**
     * Phases above 3 give 3 to 5 hits, lower phases 1 or 2.
     */
    private int getRandomHitCount(WitherStormEntity storm)
    {
    	if (storm.getPhase() > 3)
    		return 3 + storm.m_217043_().m_188503_(3);
    	else
    		return 1 + storm.m_217043_().m_188503_(2);
    }
    
    /**
     * Starts a shake right away, whether or not the head is injured.
     */
    public void shakeHead(int head)
    {
    	this.isHeadShaking[head] = true;
    }
    
    /**
     * Calling it forces class initialization, which runs the registerDataAccessor calls above.
     */
    public static void bootstrap() {}
}

/*
 * Targets for the storm's main body, using head 0 for sight and applicability and the storm's
 * ordinary target instead of a per-head slot. It replaces the base goal's targeting conditions,
 * search box and target lookup. The lookup scans every applicable nearby entity, keeps the closest
 * one seen, and counts a contact on its wither sickness tracker. The continuation check applies
 * the extra-head goal's drop rules and sets the storm's target again on each passing check. Start
 * resets the unseen counter and the last position.
 */
package selbevik.witherstormmod.common.entity.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

import selbevik.witherstormmod.common.capability.WitherSicknessTracker;
import selbevik.witherstormmod.common.config.WitherStormModConfig;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModAttributes;
import selbevik.witherstormmod.common.init.WitherStormModCapabilities;
import selbevik.witherstormmod.common.tags.WitherStormModEntityTags;
import selbevik.witherstormmod.common.util.WorldUtil;

import org.jetbrains.annotations.NotNull;

public class WitherStormNearestAttackableTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T>
{
	private final WitherStormEntity storm;
	/**
	 * Consecutive continuation checks in which head 0 could not see the target. It is reset on
	 * sight and at start.
	 */
	private int unseenTicks;
	@Nullable
	private Vec3 lastTargetPos;

	public WitherStormNearestAttackableTargetGoal(WitherStormEntity mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> targetPredicate)
	{
		super(mob, targetType, randomInterval, mustSee, mustReach, targetPredicate);
		this.storm = mob;
		// Replaces the conditions built by the base constructor with ones made only from the
		// predicate plus m_148355_.
		this.f_26051_ = TargetingConditions.m_148352_().m_26888_(targetPredicate).m_148355_();
	}

	@Override
	public boolean m_8045_()
	{
		// The storm's own m_5448_ target comes first. f_26137_ is the fallback.
		LivingEntity currentTarget = this.storm.m_5448_();
		if (currentTarget == null)
			currentTarget = this.f_26137_;
		
		if (currentTarget == null)
			return false;
		else if (!currentTarget.m_6084_())
			return false;
		else
		{
			Team mobTeam = this.f_26135_.m_5647_();
			Team potentialTargetTeam = currentTarget.m_5647_();
			
			if (mobTeam != null && potentialTargetTeam == mobTeam)
				return false;
			else
			{
				// The follow distance is f_22277_ plus 100, compared squared against m_20280_.
				double followDistance = this.m_7623_();
				if (this.f_26135_.m_20280_(currentTarget) > followDistance * followDistance)
					return false;
				else
				{
					if (this.f_26136_)
					{
						int unseenMemoryTicks = 20;
						// With f_26136_ set, 21 consecutive unseen checks from head 0 end the
						// goal. One sighting resets the count.
						if (storm.canSee(0, currentTarget))
						{
							this.unseenTicks = 0;
						}
					    else if (++this.unseenTicks > unseenMemoryTicks)
						{
							return false;
						}
					}

					if (currentTarget instanceof Player && ((Player)currentTarget).m_150110_().f_35934_)
					{
						return false;
					}
					else if (this.storm.getPhase() > 3 && this.storm.isEntityBehindBack(currentTarget))
					{
						return false;
					}
					else if (!currentTarget.f_19853_.m_46472_().equals(this.storm.f_19853_.m_46472_()))
					{
						return false;
					}
					else if (this.lastTargetPos != null && currentTarget.m_20182_().m_82554_(this.lastTargetPos) > 20D)
					{
						// Reached when the target is more than 20 away from its position at the
						// last passing check.
						return false;
					}
					else
					{
						this.lastTargetPos = currentTarget.m_20182_();
						// Setting the target again makes an f_26137_ fallback become the storm's
						// target.
						this.storm.m_6710_(currentTarget);
						return true;
					}
				}
			}
		}
	}

	@Override
	public void m_8056_()
	{
		super.m_8056_();
		// Resetting after the base start means the first continuation check skips the jump test.
		this.unseenTicks = 0;
		this.lastTargetPos = null;
	}
	
	@Override
	protected @NotNull AABB m_7255_(double range)
	{
		// Same box as the extra-head goal. With range 30 the second extent is 80 after phase 3 and
		// 60 before.
		return this.storm.getPhase() > 3 ? this.f_26135_.m_20191_().m_82377_(range, range + 50.0F, range) : this.f_26135_.m_20191_().m_82377_(range, range * 2, range);
	}
	
	@Nullable
	public T findApplicableTarget()
	{
		// The hunchback follow range applies before phase 4, and f_22277_ from phase 4 on.
		double range = this.storm.getPhase() > 3 ? this.f_26135_.m_21133_(Attributes.f_22277_) : this.f_26135_.m_21133_(WitherStormModAttributes.HUNCHBACK_FOLLOW_RANGE.get());
		List<T> nearbyEntities = WorldUtil.getPerformantEntitiesOfClass((ServerLevel)this.f_26135_.f_19853_, this.f_26048_, this.m_7255_(range));
		List<T> entitiesToSort = new ArrayList<>();
		
		for (T entity : nearbyEntities)
		{
			if (this.storm.targetApplicable(this.f_26048_, entity, 0))
			{
				entitiesToSort.add(entity);
			}
		}
		
		double closestDistSqr = -1;
		T closest = null;
		
		// Unlike the extra-head goal, every applicable candidate is examined, so the nearest
		// passing one is kept unless a favourable mob is picked first.
		for (T candidate : entitiesToSort)
		{
			if (!this.f_26051_.m_26885_(this.f_26135_, candidate) || !this.storm.canSee(0, candidate))
				continue;
			
			// Small entities are only considered one time in four
			if (candidate.m_20191_().m_82309_() > 0.5D || candidate.m_217043_().m_188503_(4) <= 0)
			{
				// The one-in-four roll above uses the candidate's own random source. A candidate
				// that passes is ranked by squared distance to the storm's
				// m_20185_/m_20188_/m_20189_ point.
				double distSqr = candidate.m_20275_(this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
				if (closestDistSqr == -1 || distSqr < closestDistSqr)
				{
					closestDistSqr = distSqr;
					closest = candidate;
				}
				
				// Same favourable pick as the extra-head goal: a 0–9 roll compared against
				// playerPickupChance, and a hit ends the scan.
				if (WitherStormModConfig.COMMON.playerFavorability.get() && this.storm.getPlayingJukeboxes().isEmpty() && candidate.m_6095_().m_204039_(WitherStormModEntityTags.FAVOURABLE_MOBS))
				{
					double roll = this.storm.m_217043_().m_188503_(10);
					if (roll <= WitherStormModConfig.SERVER.playerPickupChance.get())
					{
						closest = candidate;
						break;
					}
				}	
			}
		}
		
		return closest;
	}
	
	@Override
	protected double m_7623_()
	{
		return this.f_26135_.m_21133_(Attributes.f_22277_) + 100.0D;
	}
	
	@Override
	protected void m_26073_()
	{
		// Swaps in this goal's lookup and contact counting. A null result leaves f_26050_ null.
		this.f_26050_ = this.findApplicableTarget();
		if (this.f_26050_ != null)
			this.f_26050_.getCapability(WitherStormModCapabilities.WITHER_SICKNESS_TRACKER).ifPresent(WitherSicknessTracker::countContact);
	}
}

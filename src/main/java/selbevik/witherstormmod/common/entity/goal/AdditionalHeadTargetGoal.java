/*
 * Chooses and holds a target for one extra head of the storm, storing it in the storm's per-head
 * alternative target slot instead of the mob's own target. To start, it first passes a
 * random-interval gate, then samples nearby applicable entities, keeps the closest one this head
 * can see, and counts a contact on that entity's wither sickness tracker. While the goal runs, the
 * continuation check re-reads the head's slot and drops the target on death, a shared team,
 * distance, lost sight, the player flag, standing behind the storm in later phases, another
 * dimension or a jump of over 20. The start and stop hooks write and clear the slot.
 */
package selbevik.witherstormmod.common.entity.goal;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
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

public class AdditionalHeadTargetGoal<T extends LivingEntity> extends TargetGoal
{
	private final WitherStormEntity storm;
	private final int head;
	private final Class<T> targetType;
	/**
	 * When positive, a search is tried on about one call in randomInterval. Zero or less searches
	 * on every call.
	 */
	private final int randomInterval;
	@Nullable
	private LivingEntity target;
	private final TargetingConditions targetConditions;
	/**
	 * Counts consecutive continuation checks in which this head could not see the target. It is
	 * reset on sight and at start.
	 */
	private int unseenTicks;
	@Nullable
	private Vec3 lastTargetPos;

	public AdditionalHeadTargetGoal(WitherStormEntity mob, int head, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> targetPredicate)
	{
		super(mob, mustSee, mustReach);
		this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
		this.storm = mob;
		this.head = head;
		this.targetType = targetType;
		this.randomInterval = randomInterval;
		this.targetConditions = TargetingConditions.m_148352_().m_26888_(targetPredicate).m_148355_();
	}

	@Override
	public boolean m_8036_()
	{
		// With randomInterval 20, only a roll of 0 out of 0–19 passes, so roughly one call in 20
		// searches.
		if (this.randomInterval > 0 && this.f_26135_.m_217043_().m_188503_(this.randomInterval) != 0)
			return false;
		
		this.findTarget();
		return this.target != null;
	}

	@Override
	public boolean m_8045_()
	{
		// The head's stored target wins. f_26137_ is used only when the storm holds none for this
		// head.
		LivingEntity currentTarget = this.storm.getAlternativeTarget(this.head);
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
				// m_7623_ is the f_22277_ attribute plus 100 and is compared squared. With an
				// attribute of 64, the target is dropped beyond a distance of 164.
				double followDistance = this.m_7623_();
				if (this.f_26135_.m_20280_(currentTarget) > followDistance * followDistance)
					return false;
				else
				{
					if (this.f_26136_)
					{
						int unseenMemoryTicks = 20;
						// Sight is checked from this head. After 21 straight unseen checks the
						// counter passes 20 and the target is let go.
						if (storm.canSee(this.head, currentTarget))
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
						// Reached when the target is more than 20 away from the position recorded
						// at the previous passing check, so a sudden jump ends the chase.
						return false;
					}
					else
					{
						// Re-storing the target on each passing check keeps the head's slot equal
						// to the entity that was just checked, including an f_26137_ fallback.
						this.lastTargetPos = currentTarget.m_20182_();
						this.setAlternativeTarget(currentTarget);
						return true;
					}
				}
			}
		}
	}
	
	private void findTarget()
	{
		// Contact is counted at search time, as soon as a target is found.
		this.target = this.findApplicableTarget();
		if (this.target != null)
			this.target.getCapability(WitherStormModCapabilities.WITHER_SICKNESS_TRACKER).ifPresent(WitherSicknessTracker::countContact);
	}
	
	private AABB getTargetSearchArea(double range)
	{
		// The second extent is where the phases differ. With range 30 it is 80 after phase 3 and
		// 60 before. The other two extents stay 30.
		return this.storm.getPhase() > 3 ? this.f_26135_.m_20191_().m_82377_(range, range + 50.0F, range) : this.f_26135_.m_20191_().m_82377_(range, range * 2, range);
	}
	
	@Nullable
	private T findApplicableTarget()
	{
		// Before phase 4 the radius comes from the hunchback follow range attribute. From phase 4
		// on it comes from f_22277_.
		double range = this.storm.getPhase() > 3 ? this.f_26135_.m_21133_(Attributes.f_22277_) : this.f_26135_.m_21133_(WitherStormModAttributes.HUNCHBACK_FOLLOW_RANGE.get());
		List<T> nearbyEntities = WorldUtil.getPerformantEntitiesOfClass((ServerLevel)this.f_26135_.f_19853_, this.targetType, this.getTargetSearchArea(range));
		List<T> entitiesToSort = new ArrayList<>();
		
		for (T entity : nearbyEntities)
		{
			// Only entities the storm accepts for this type and this head enter the sample pool.
			if (this.storm.targetApplicable(this.targetType, entity, this.head))
			{
				entitiesToSort.add(entity);
			}
		}
		
		double closestDistSqr = -1;
		T closest = null;
		
		// Samples up to 10 random candidates rather than checking every entity
		for (int i = 0; i < 10 && !entitiesToSort.isEmpty(); i++)
		{
			// Draws with replacement, so one entity can come up twice. With more than 10
			// candidates, some are never checked. An empty pool returns null.
			T candidate = entitiesToSort.get(this.storm.m_217043_().m_188503_(entitiesToSort.size()));
			if (!this.targetConditions.m_26885_(this.f_26135_, candidate) || !this.storm.canSee(this.head, candidate))
				continue;
			
			double distSqr = candidate.m_20275_(this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
			if (closestDistSqr == -1 || distSqr < closestDistSqr)
			{
				closestDistSqr = distSqr;
				closest = candidate;
			}
			
			// With favourability on and no jukebox playing, a favourable-tagged candidate can win
			// outright. For a chance of 3, rolls 0–3 of 0–9 pick it (4 in 10), ending the search
			// even if a closer one was seen.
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
		
		return closest;
	}

	@Override
	public void m_8056_()
	{
		// The found target is stored on the head before the base start runs. Clearing the counters
		// makes the first continuation check skip the jump test.
		this.setAlternativeTarget(this.target);
		super.m_8056_();
		this.unseenTicks = 0;
		this.lastTargetPos = null;
	}

	@Override
	public void m_8041_()
	{
		// Clears both the head's slot and the cached search result, so the next search starts
		// empty.
		this.setAlternativeTarget(null);
		this.target = null;
	}
	
	@Override
	protected double m_7623_()
	{
		return this.f_26135_.m_21133_(Attributes.f_22277_) + 100.0D;
	}
	
	private void setAlternativeTarget(@Nullable LivingEntity entity)
	{
		this.storm.setAlternativeTarget(this.head, entity);
	}
}

/*
 * Defines a hostile zombie-like mob on top of AbstractSickenedEntity. It registers look, melee,
 * stroll and targeting goals, and keeps a synced baby flag that drives its speed, size, eye height
 * and riding offset. A door-breaking goal can be switched on and off at run time. The spawn
 * handler m_6518_ ties the parts together: it rolls baby and jockey status from the group data,
 * then door breaking, equipment and a holiday head block, and last the random attribute bonuses in
 * handleAttributes. The baby flag and door breaking are saved to the tag and read back, so a
 * reloaded mob rebuilds its speed modifier and goal set.
 */
package selbevik.witherstormmod.common.entity;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import selbevik.witherstormmod.common.init.WitherStormModEntityTypes;

public class SickenedZombieEntity extends AbstractSickenedEntity
{
	/**
	 * The fixed UUID lets m_6863_ remove the baby modifier by identity before adding it again, so
	 * repeated calls never stack it.
	 */
	private static final UUID SPEED_MODIFIER_BABY_UUID = UUID.fromString("D3A939F8-73AC-4642-BE7B-C83B36C9D9A0");
	/**
	 * MULTIPLY_BASE adds 0.5 times the base value: with the base 0.28 set in createAttributes, a
	 * baby's speed becomes 0.28 + 0.14 = 0.42.
	 */
	private static final AttributeModifier SPEED_MODIFIER_BABY = new AttributeModifier(SPEED_MODIFIER_BABY_UUID, "Baby speed boost", 0.5D, AttributeModifier.Operation.MULTIPLY_BASE);
	/**
	 * Synced key behind m_6162_; m_8097_ registers it with the default false.
	 */
	private static final EntityDataAccessor<Boolean> BABY = SynchedEntityData.m_135353_(SickenedZombieEntity.class, EntityDataSerializers.f_135035_);
	private static final Predicate<Difficulty> DOOR_BREAKING_PREDICATE = (difficulty) ->
	{
		return difficulty == Difficulty.HARD;
	};
	/**
	 * One goal instance is kept for the life of the entity, so setCanBreakDoors adds and removes
	 * the same object.
	 */
	private final BreakDoorGoal breakDoorGoal = new BreakDoorGoal(this, DOOR_BREAKING_PREDICATE);
	private boolean canBreakDoors;
	
	public SickenedZombieEntity(EntityType<? extends SickenedZombieEntity> type, Level world)
	{
		super(type, world);
	}
	
	public SickenedZombieEntity(Level world)
	{
		this(WitherStormModEntityTypes.SICKENED_ZOMBIE.get(), world);
	}
	
	/**
	 * The f_22279_ value 0.28 is the one the baby modifier scales, and the f_22277_ value 35 is
	 * what handleAttributes may multiply at spawn.
	 */
	public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 24.0D)
				.m_22268_(Attributes.f_22277_, 35.0D)
				.m_22268_(Attributes.f_22279_, 0.28F)
				.m_22268_(Attributes.f_22281_, 3.5D)
				.m_22268_(Attributes.f_22284_, 2.2);
	}
	
	@Override
	protected void m_8099_()
	{
		this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
		this.addBehaviourGoals();
	}

	protected void addBehaviourGoals()
	{
		this.f_21345_.m_25352_(2, new SickenedZombieEntity.AttackGoal(this, 1.0D, false));
		// The method reference means this goal reads canBreakDoors each time, so later changes
		// made by setCanBreakDoors reach it.
		this.f_21345_.m_25352_(6, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::canBreakDoors));
		this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(SickenedZombieEntity.class));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, Animal.class, true));
	}

	@Override
	protected void m_8097_()
	{
		super.m_8097_();
		this.f_19804_.m_135372_(BABY, false);
	}
	
	public boolean canBreakDoors()
	{
		return this.canBreakDoors;
	}
	
	/**
	 * Changes the goal set only when the flag actually flips, so the same goal is never added
	 * twice.
	 */
	public void setCanBreakDoors(boolean able)
	{
		if (this.supportsBreakDoorGoal() && GoalUtils.m_26894_(this))
		{
			if (this.canBreakDoors != able)
			{
				this.canBreakDoors = able;
				((GroundPathNavigation)this.m_21573_()).m_26477_(able);
				if (able)
				{
					this.f_21345_.m_25352_(1, this.breakDoorGoal);
				}
				else
				{
					this.f_21345_.m_25363_(this.breakDoorGoal);
				}
			}
		}
		else
		{
			// When the support check or the GoalUtils check fails, an enabled state is torn down
			// and a request to enable is ignored.
			if (this.canBreakDoors)
			{
				this.f_21345_.m_25363_(this.breakDoorGoal);
				this.canBreakDoors = false;
			}
		}
	}
	
	protected boolean supportsBreakDoorGoal()
	{
		return true;
	}
	
	@Override
	public boolean m_6162_()
	{
		return this.f_19804_.m_135370_(BABY);
	}
	
	@Override
	public int m_213860_()
	{
		// Worked example for a baby: an f_21364_ of 5 becomes (int)12.5 = 12 before super reads
		// it.
		if (this.m_6162_())
			this.f_21364_ = (int)(this.f_21364_ * 2.5F);
		
		return super.m_213860_();
	}
	
	@Override
	public void m_6863_(boolean isBaby)
	{
		// The flag is set on both sides, but the speed modifier is only changed when a level
		// exists and f_46443_ is false.
		this.f_19804_.m_135381_(BABY, isBaby);
		if (this.f_19853_ != null && !this.f_19853_.f_46443_)
		{
			AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
			// Removing before the conditional add leaves exactly one modifier for a baby and none
			// for an adult.
			speed.m_22130_(SPEED_MODIFIER_BABY);
			if (isBaby)
				speed.m_22118_(SPEED_MODIFIER_BABY);
		}
	}
	
	@Override
	public void m_7350_(EntityDataAccessor<?> data)
	{
		// The dimensions are refreshed as soon as the baby flag changes, before the super handler
		// runs.
		if (BABY.equals(data))
			this.m_6210_();

	     super.m_7350_(data);
	}
	
	@Override
	public void m_8107_()
	{
		if (this.m_6084_())
		{
			boolean sunlightDamage = this.m_21527_();
			if (sunlightDamage)
			{
				// Any non-empty head item absorbs the burn, whether or not it can be damaged.
				ItemStack helmet = this.m_6844_(EquipmentSlot.HEAD);
				if (!helmet.m_41619_())
				{
					if (helmet.m_41763_())
					{
						// Adds m_188503_(2) to the item's damage. Once the damage reaches
						// m_41776_, the item goes through m_21166_ and the slot is emptied.
						helmet.m_41721_(helmet.m_41773_() + this.f_19796_.m_188503_(2));
						if (helmet.m_41773_() >= helmet.m_41776_())
						{
							this.m_21166_(EquipmentSlot.HEAD);
							this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
						}
					}
					
					sunlightDamage = false;
				}
				
				// Only a bare head reaches this line, which sets the mob alight for 8.
				if (sunlightDamage)
					this.m_20254_(8);
			}
		}
		
		super.m_8107_();
	}
	
	@Override
	public boolean m_7327_(Entity attacked)
	{
		boolean hurt = super.m_7327_(attacked);
		if (hurt)
		{
			// Worked example: with a multiplier of 1.7, the chance below is 0.51 and the fire
			// lasts 2 * (int)1.7 = 2. Both checks require an empty main hand and m_6060_ to be
			// true.
			float damageMultiplier = this.f_19853_.m_6436_(this.m_20183_()).m_19056_();
			if (this.m_21205_().m_41619_() && this.m_6060_() && this.f_19796_.m_188501_() < damageMultiplier * 0.3F)
				attacked.m_20254_(2 * (int)damageMultiplier);
		}
		
		return hurt;
	}
	
	@Override
	protected SoundEvent m_7515_()
	{
		return SoundEvents.f_12598_;
	}
	
	@Override
	protected SoundEvent m_7975_(DamageSource source)
	{
		return SoundEvents.f_12608_;
	}
	
	@Override
	protected SoundEvent m_5592_()
	{
		return SoundEvents.f_12603_;
	}
	
	protected SoundEvent getStepSound()
	{
		return SoundEvents.f_12614_;
	}
	
	@Override
	protected void m_7355_(BlockPos pos, BlockState block)
	{
		this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
	}
	
	@Override
	public MobType m_6336_()
	{
		return MobType.f_21641_;
	}
	
	@Override
	protected void m_213945_(RandomSource random, DifficultyInstance difficulty)
	{
		super.m_213945_(random, difficulty);
		// Weapon chance is 5% on HARD and 1% otherwise.
		if (this.f_19796_.m_188501_() < (this.f_19853_.m_46791_() == Difficulty.HARD ? 0.05F : 0.01F))
		{
			// A roll of 0 gives f_42383_, 1 to 3 give f_42384_, and 4 gives f_42430_.
			int weapon = this.f_19796_.m_188503_(5);
			if (weapon == 0)
			{
				this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
			}
			else if (weapon < 4)
			{
				this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42384_));
			}
			else if (weapon == 4)
			{
				this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
			}
		}
	}

	@Override
	public void m_7380_(CompoundTag tag)
	{
		super.m_7380_(tag);
		// These keys must match the ones m_7378_ reads back.
		tag.m_128379_("IsBaby", this.m_6162_());
		tag.m_128379_("CanBreakDoors", this.canBreakDoors());
	}
	
	@Override
	public void m_7378_(CompoundTag tag)
	{
		super.m_7378_(tag);
		// The baby flag is restored through m_6863_ rather than the raw data, so the speed
		// modifier is rebuilt after loading.
		this.m_6863_(tag.m_128471_("IsBaby"));
		this.setCanBreakDoors(tag.m_128471_("CanBreakDoors"));
	}
	
	@Override
	protected float m_6431_(Pose pose, EntityDimensions size)
	{
		// The eye height follows the baby flag, which m_7350_ keeps in step with the resized
		// dimensions.
		return this.m_6162_() ? 0.93F : 1.74F;
	}
	
	@Override
	public boolean m_7252_(ItemStack stack)
	{
		// A baby refuses f_42521_ only when m_20159_ is true; every other case defers to super.
		return stack.m_41720_() == Items.f_42521_ && this.m_6162_() && this.m_20159_() ? false : super.m_7252_(stack);
	}
	
	@Override
	public boolean m_7243_(ItemStack stack)
	{
		// Items matching f_151056_ are always refused.
		return stack.m_150930_(Items.f_151056_) ? false : super.m_7243_(stack);
	}
	
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnData, CompoundTag compound)
	{
		spawnData = super.m_6518_(world, difficulty, spawnType, spawnData, compound);
		float multiplier = difficulty.m_19057_();
		// The chance scales with difficulty: a multiplier of 0.5 gives 0.275.
		this.m_21553_(this.f_19796_.m_188501_() < 0.55F * multiplier);
		if (spawnData == null)
			spawnData = new Zombie.ZombieGroupData(Zombie.m_219162_(world.m_213780_()), true);
		
		if (spawnData instanceof Zombie.ZombieGroupData)
		{
			Zombie.ZombieGroupData groupData = (Zombie.ZombieGroupData)spawnData;
			if (groupData.f_34354_)
			{
				this.m_6863_(true);
				if (groupData.f_34355_)
				{
					// Two separate 5% rolls. The second only runs when the first fails, so
					// spawning a new chicken has about a 4.75% chance overall.
					if (world.m_213780_().m_188501_() < 0.05)
					{
						// Searches the bounding box grown by 5, 3, 5 and mounts the first chicken
						// in the list.
						List<Chicken> list = world.m_6443_(Chicken.class, this.m_20191_().m_82377_(5.0D, 3.0D, 5.0D), EntitySelector.f_20404_);
						if (!list.isEmpty())
						{
							Chicken entity = list.get(0);
							entity.m_28273_(true);
							this.m_20329_(entity);
						}
					}
					else if (world.m_213780_().m_188501_() < 0.05)
					{
						Chicken entity = EntityType.f_20555_.m_20615_(this.f_19853_);
						entity.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
						// The new chicken is finalized as a JOCKEY spawn and mounted before it is
						// added to the world.
						entity.m_6518_(world, difficulty, MobSpawnType.JOCKEY, null, null);
						entity.m_28273_(true);
						this.m_20329_(entity);
						world.m_7967_(entity);
					}
				}
			}
			
			// Door breaking is rolled at multiplier * 0.1. handleAttributes gives it a second
			// chance later.
			this.setCanBreakDoors(this.supportsBreakDoorGoal() && this.f_19796_.m_188501_() < multiplier * 0.1F);
			RandomSource random = world.m_213780_();
			this.m_213945_(random, difficulty);
			this.m_213946_(random, difficulty);
		}
		
		// Pumpkin heads on October 31st
		if (this.m_6844_(EquipmentSlot.HEAD).m_41619_())
		{
			final LocalDate date = LocalDate.now();
			final int dayOfMonth = date.get(ChronoField.DAY_OF_MONTH);
			final int monthOfYear = date.get(ChronoField.MONTH_OF_YEAR);
			if (monthOfYear == 10 && dayOfMonth == 31 && this.f_19796_.m_188501_() < 0.25F)
			{
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(this.f_19796_.m_188501_() < 0.1F ? Blocks.f_50144_ : Blocks.f_50143_));
				// A zero drop chance keeps the holiday head block from dropping.
				this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0.0F;
			}
		}
		
		this.handleAttributes(multiplier);
		return spawnData;
	}
	
	protected void handleAttributes(float multiplier)
	{
		// Adds the random roll times 0.05 to f_22278_.
		this.m_21051_(Attributes.f_22278_).m_22125_(new AttributeModifier("Random spawn bonus", this.f_19796_.m_188500_() * 0.05F, AttributeModifier.Operation.ADDITION));
		double followRangeBonus = this.f_19796_.m_188500_() * 1.5D * multiplier;
		// Applied only above 1.0: a roll of 0.8 with multiplier 1.0 gives 1.2, and MULTIPLY_TOTAL
		// then raises a follow range of 35 to 35 * 2.2 = 77.
		if (followRangeBonus > 1.0D)
			this.m_21051_(Attributes.f_22277_).m_22125_(new AttributeModifier("Random zombie-spawn bonus", followRangeBonus, AttributeModifier.Operation.MULTIPLY_TOTAL));
		
		// A second door-breaking chance at multiplier * 0.05. It can only turn the flag on, never
		// off.
		if (this.f_19796_.m_188501_() < multiplier * 0.05F)
			this.setCanBreakDoors(this.supportsBreakDoorGoal());
	}
	
	@Override
	public double m_6049_()
	{
		// The riding offset is 0 for a baby and -0.45 for an adult.
		return this.m_6162_() ? 0.0D : -0.45D;
	}
	
	/**
	 * Melee goal that also drives the arm flag through m_21561_.
	 */
	private class AttackGoal extends MeleeAttackGoal
	{
		private final SickenedZombieEntity zombie;
		private int raiseArmTicks;

		public AttackGoal(SickenedZombieEntity entity, double speed, boolean followingTargetEvenIfNotSeen)
		{
			super(entity, speed, followingTargetEvenIfNotSeen);
			this.zombie = entity;
		}
		
		@Override
		public void m_8056_()
		{
			super.m_8056_();
			// The counter starts at zero each time the goal starts, so the arm stays down for the
			// first ticks of every engagement.
			this.raiseArmTicks = 0;
		}
		
		@Override
		public void m_8041_()
		{
			super.m_8041_();
			// The flag is cleared on stop so the arm never stays raised after the goal ends.
			this.zombie.m_21561_(false);
		}
		
		@Override
		public void m_8037_()
		{
			super.m_8037_();
			++this.raiseArmTicks;
			// The flag is raised from the fifth tick on, while m_25565_ is below half of m_25566_;
			// otherwise it is cleared every tick.
			if (this.raiseArmTicks >= 5 && this.m_25565_() < this.m_25566_() / 2)
				this.zombie.m_21561_(true);
			else
				this.zombie.m_21561_(false);
		}

	}

}

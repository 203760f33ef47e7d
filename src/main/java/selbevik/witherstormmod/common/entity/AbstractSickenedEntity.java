/*
 * Base monster that remembers another mob's type and saved data and can be turned back into it.
 * The static CONVERSIONS map links a source type to its sickened type. Using the golden apple stew
 * on an entity with an original type calls startConverting, which records the player, sets a
 * countdown and the synced CONVERTING flag, applies an effect and broadcasts event 16; m_7822_
 * answers that event with a sound. m_8119_ lowers the countdown by getConversionProgress, and at
 * zero, if Forge's canLivingConvert agrees, finishConversion builds the original mob through
 * m_21406_, moves state and equipment, runs doExtraHandling and fires the cure trigger. m_7380_
 * and m_7378_ write and read the original type, data, countdown and starter under NBT keys.
 */
package selbevik.witherstormmod.common.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

import selbevik.witherstormmod.common.capability.WitherSicknessTracker;
import selbevik.witherstormmod.common.init.WitherStormModCapabilities;
import selbevik.witherstormmod.common.init.WitherStormModCriteriaTriggers;
import selbevik.witherstormmod.common.init.WitherStormModEffects;
import selbevik.witherstormmod.common.init.WitherStormModItems;

/**
 * This entity is designed specifically for mobs that can be put into a "sick" state by
 * the {@code withersickness} potion effect. All methods related to these mobs "being sick"
 * are written here so that other mobs can also use it.
 * 
 *
 */
@Deprecated
public abstract class AbstractSickenedEntity extends Monster
{
	/**
	 * Static and shared by every instance; a second registration for the same source type replaces
	 * the first.
	 */
	private static final Map<EntityType<?>, EntityType<? extends AbstractSickenedEntity>> CONVERSIONS = new HashMap<>();
	/**
	 * Boolean synced through entity data and read by isConverting; m_8097_ registers it with a
	 * false default.
	 */
	protected static final EntityDataAccessor<Boolean> CONVERTING = SynchedEntityData.m_135353_(AbstractSickenedEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Countdown lowered in m_8119_ by getConversionProgress; restored from "ConversionTime" in
	 * m_7378_.
	 */
	protected int conversionTime;
	protected UUID conversionStarter;
	@Nullable
	protected EntityType<?> original;
	@Nullable
	protected CompoundTag originalData;
	
	@Deprecated
	public static void addApplicableConversionType(EntityType<?> from, EntityType<? extends AbstractSickenedEntity> to) 
	{
		CONVERSIONS.put(from, to);
	}
	
	/**
	 * Returns the sickened {@link EntityType} that is related to the specified {@link EntityType} parameter
	 * @param type The EntityType that is related to the sickened mob
	 * @return The {@link EntityType} that is related to the input. Null if the specified type is not related to the {@link AbstractSickenedEntity} type.
	 */
	@Nullable
	@Deprecated
	public static EntityType<? extends AbstractSickenedEntity> getConversion(EntityType<?> type) 
	{
		// Null when no mapping has been registered for the type.
		return CONVERSIONS.get(type);
	}
	
	public AbstractSickenedEntity(EntityType<? extends AbstractSickenedEntity> type, Level world)
	{
		super(type, world);
	}
	
	public AbstractSickenedEntity(EntityType<? extends AbstractSickenedEntity> type, Level world, EntityType<? extends Mob> original, CompoundTag originalData)
	{
		super(type, world);
		this.original = original;
		this.originalData = originalData;
	}
	
	public void setOriginal(EntityType<?> originalType, CompoundTag originalData) 
	{
		this.original = originalType;
		this.originalData = originalData;
	}
	
	@Override
	protected void m_8097_()
	{
		super.m_8097_();
		this.f_19804_.m_135372_(CONVERTING, false);
	}
	
	@Override
	public void m_7380_(CompoundTag compound)
	{
		super.m_7380_(compound);
		// A null id, from a missing original or one that encodeOriginalId rejects, leaves
		// "OriginalType" out of the tag.
		String id = this.encodeOriginalId();
		if (id != null) 
		{
			compound.m_128359_("OriginalType", id);
		}
		if (this.getOriginalData() != null) 
		{
			compound.m_128365_("OriginalData", this.getOriginalData());
		}
		// -1 marks "not converting"; m_7378_ resumes only values above -1, so an entity saved with
		// 1200 left resumes with a countdown of 1200.
		compound.m_128405_("ConversionTime", this.isConverting() ? this.getConversionTime() : -1);
		if (this.getConversionStarter() != null)
		{
			compound.m_128362_("ConversionPlayer", this.getConversionStarter());
		}
	}
	
	@Override
	public void m_7378_(CompoundTag compound)
	{
		super.m_7378_(compound);
		if (compound.m_128441_("OriginalType")) 
		{
			// The original is set only when "OriginalType" is present, with "OriginalData" as null
			// if that key is absent.
			ResourceLocation location = ResourceLocation.m_135820_(compound.m_128461_("OriginalType"));
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(location);
			this.setOriginal(type, compound.m_128441_("OriginalData") ? compound.m_128469_("OriginalData") : null);
		}
		// This runs after the original is restored, which matters because startConverting does
		// nothing without an original type; resuming also reapplies the effect and rebroadcasts
		// event 16.
		if (compound.m_128441_("ConversionTime") && compound.m_128451_("ConversionTime") > -1)
		{
			this.startConverting(compound.m_128403_("ConversionPlayer") ? compound.m_128342_("ConversionPlayer") : null, compound.m_128451_("ConversionTime"));
		}
	}
	
	@Nullable
	public final String encodeOriginalId()
	{
		if (this.original != null)
		{
			EntityType<?> type = this.original;
			ResourceLocation location = ForgeRegistries.ENTITY_TYPES.getKey(type);
			// Returns null when type.m_20584_() is false or the registry has no key for the type,
			// so such originals are not saved.
			return type.m_20584_() && location != null ? location.toString() : null;
		}
		else 
		{
			return null;
		}
	}
	
	@Override
	public void m_8119_() 
	{
		if (!this.f_19853_.f_46443_ && this.m_6084_())
		{
			if (this.isConverting())
			{
				// Each call subtracts at least 1 and, on the occasional block scan, up to 15.
				int conversionProgress = this.getConversionProgress();
				this.conversionTime -= conversionProgress;
				// The lambda lets an event handler set a new countdown; if canLivingConvert
				// returns false, the flag stays set and the check repeats on the next call while
				// the countdown is at or below zero.
				if (this.getConversionTime() <= 0 && ForgeEventFactory.canLivingConvert(this, this.m_6095_(), (timer) -> this.conversionTime = timer))
				{
					this.finishConversion((ServerLevel)this.f_19853_);
				}
			}
		}
		super.m_8119_();
	}

	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand)
	{
		ItemStack stack = player.m_21120_(hand);
		if (stack.m_41720_() == WitherStormModItems.GOLDEN_APPLE_STEW.get())
		{
			// A stew used on an entity that is already converting or has no original returns
			// CONSUME, with no stack change and no conversion.
			if (!this.isConverting() && this.getOriginalType() != null)
			{
				// The stack shrinks by one unless player.m_150110_().f_35937_ is set.
				if (!player.m_150110_().f_35937_)
				{
					stack.m_41774_(1);
				}
				if (!this.f_19853_.f_46443_)
				{
					// The countdown is 3600 plus a random amount from m_188503_(2401), and it is
					// started only when f_46443_ is false.
					this.startConverting(player.m_20148_(), this.f_19796_.m_188503_(2401) + 3600);
				}
				return InteractionResult.SUCCESS;
			}
			else 
			{
				return InteractionResult.CONSUME;
			}
		}
		else
		{
			return super.m_6071_(player, hand);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void finishConversion(ServerLevel world) 
	{
		if (this.getOriginalType() != null)
		{
			// Passing false skips the loot branch in m_21406_, because equipment is handled in the
			// loop below.
			Mob entity = this.m_21406_((EntityType<? extends Mob>)this.getOriginalType(), false);
			if (entity != null) 
			{
				for (EquipmentSlot slot : EquipmentSlot.values()) 
				{
					ItemStack stack = this.m_6844_(slot);
					if (!stack.m_41619_()) 
					{
						// Stacks for which EnchantmentHelper.m_44920_ is true go to the new mob's
						// slot at the slot's m_20749_() index plus 300; other stacks are dropped
						// only when this slot's chance from m_21519_ is above 1.0, and are
						// otherwise neither moved nor dropped.
						if (EnchantmentHelper.m_44920_(stack)) 
						{
							entity.m_141942_(slot.m_20749_() + 300).m_142104_(stack);
						}
						else 
						{
							double dropChance = this.m_21519_(slot);
							if (dropChance > 1.0D) 
							{
								this.m_19983_(stack);
							}
						}
					}
				}
				
				// Runs before the new mob's m_6518_ call, so subclasses copy their own fields
				// while both entities are still available.
				this.doExtraHandling(entity);
				
				entity.m_6518_(world, world.m_6436_(entity.m_20183_()), MobSpawnType.CONVERSION, null, null);
				
				// The criteria trigger fires only when a starter UUID was recorded and m_46003_
				// returns a ServerPlayer for it.
				if (this.conversionStarter != null)
				{
					Player player = world.m_46003_(this.conversionStarter);
					if (player instanceof ServerPlayer)
					{
						WitherStormModCriteriaTriggers.CURED_SICKENED_MOB.trigger((ServerPlayer)player, this, entity);
					}
				}
				
				// Effect f_19604_ for 200 with amplifier 0 on the new mob.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
				
				if (!this.m_20067_())
				{
					world.m_5898_(null, 1027, this.m_20183_(), 0);
				}
				
				// Forge is notified last, after the new mob is fully set up.
				ForgeEventFactory.onLivingConvert(this, entity);
			}
		}
	}
	
	/**
	 * Must override and apply stuff that would otherwise be applied in {@link #convertFrom(Mob source)}.<br>
	 * In other words, move all transferable fields to here
	 * @param mob
	 */
	protected void doExtraHandling(Mob mob) {}
	
	public void convertFrom(Mob mob) {}
	
	@Override
	public boolean m_6785_(double dist) 
	{
		// m_6785_ is false only while converting and ignores the distance.
		return !this.isConverting();
	}
	
	@Override
	public float m_6100_()
	{
		// The base is 1.35 when m_6162_ is true and 0.85 otherwise, shifted by 0.2 times the
		// difference of two m_188501_ draws; draws of 0.7 and 0.2 give 1.45 or 0.95.
		return this.m_6162_() ? (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.35F : (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 0.85F;
	}
	
	/**
	 * Starts the conversion process
	 * @param uuid The uuid of the player who started the conversion
	 * @param duration The duration of the conversion, which {@link #conversionTime} is set to
	 */
	protected void startConverting(@Nullable UUID uuid, int duration)
	{
		// Without an original type, nothing changes: no flag, effect or event.
		if (this.getOriginalType() != null) 
		{
			this.conversionStarter = uuid;
			this.conversionTime = duration;
			this.f_19804_.m_135381_(CONVERTING, true);
			// Math.min caps the amplifier at 0, so any m_19028_ value of 1 or more gives amplifier
			// 0.
			this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, Math.min(this.f_19853_.m_46791_().m_19028_() - 1, 0)));
			// Event byte 16 is the one m_7822_ turns into the conversion sound.
			this.f_19853_.m_7605_(this, (byte)16);
		}
	}
	
	@Override
	public void m_7822_(byte id)
	{
		// Id 16 plays f_12644_ with pitch 1.0 plus one m_188501_ draw, unless m_20067_ is true;
		// all other ids go to super.
		if (id == 16)
		{
			if (!this.m_20067_()) 
			{
				this.f_19853_.m_7785_(this.m_20185_(), this.m_20188_(), this.m_20189_(), SoundEvents.f_12644_, this.m_5720_(), 1.0F + this.f_19796_.m_188501_(), this.f_19796_.m_188501_() * 0.7F + 0.3F, false);
			}
		}
		else 
		{
			super.m_7822_(id);
		}
	}
	
	@Override
	public void m_6043_()
	{
		// With an original type, super is never called: the entity either calls m_146870_ on
		// PEACEFUL with m_8028_ true, or has f_20891_ reset to 0.
		if (this.getOriginalType() != null)
		{
			if (this.f_19853_.m_46791_() == Difficulty.PEACEFUL && this.m_8028_())
			{
				this.m_146870_();
			}
			else 
			{
				this.f_20891_ = 0;
			}
		}
		else 
		{
			super.m_6043_();
		}
	}
	
	public UUID getConversionStarter()
	{
		return this.conversionStarter;
	}
	
	public int getConversionTime() 
	{
		return this.conversionTime;
	}
	
	public boolean isConverting() 
	{
		// Because the flag lives in synced entity data, both sides read the same value.
		return this.f_19804_.m_135370_(CONVERTING);
	}
	
	protected int getConversionProgress() 
	{
		int progress = 1;
		// About one call in a hundred scans the area, a cube of 8 blocks per axis from offset -4
		// to +3 around the truncated position, stopping after 14 matches; each f_50183_ block or
		// BedBlock adds 1 on a draw below 0.3, so 10 matches with 3 passing draws return 4.
		if (this.f_19796_.m_188501_() < 0.01F) 
		{
			int found = 0;
			BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
			for (int x = (int)this.m_20185_() - 4; x < (int)this.m_20185_() + 4 && found < 14; x++) 
			{
				for (int y = (int)this.m_20186_() - 4; y < (int)this.m_20186_() + 4 && found < 14; y++) 
				{
					for (int z = (int)this.m_20189_() - 4; z < (int)this.m_20189_() + 4 && found < 14; z++) 
					{
						Block block = this.f_19853_.m_8055_(pos.m_122178_(x, y, z)).m_60734_();
						if (block == Blocks.f_50183_ || block instanceof BedBlock) 
						{
							if (this.f_19796_.m_188501_() < 0.3F) 
							{
								progress++;
							}
							found++;
						}
					}
				}
			}
		}
		return progress;
	}
	
	public EntityType<?> getOriginalType() 
	{
		return this.original;
	}
	
	protected CompoundTag getOriginalData() 
	{
		return this.originalData;
	}
	
	@Nullable
	@Override
	public <T extends Mob> T m_21406_(EntityType<T> type, boolean loot)
	{
		// Returns null when m_6084_ is false, and finishConversion checks for that null.
		if (!this.m_6084_())
		{
			return null;
		}
		else 
		{
			T t = type.m_20615_(this.f_19853_);
			if (this.getOriginalData() != null) 
			{
				// The saved data is loaded first, so the copies below override any matching values
				// it contains, such as m_21153_.
				t.m_20258_(this.getOriginalData());
			}
			t.m_21153_(this.m_21223_());
			// Clears wither sickness on the new mob when it has the tracker capability.
			t.getCapability(WitherStormModCapabilities.WITHER_SICKNESS_TRACKER).ifPresent(WitherSicknessTracker::cure);
			t.m_21219_();
			t.m_20359_(this);
			t.m_6863_(this.m_6162_());
			t.m_21557_(this.m_21525_());
			if (this.m_8077_())
			{
				t.m_6593_(this.m_7770_());
				t.m_20340_(this.m_20151_());
			}
			
			if (this.m_21532_())
			{
				t.m_21530_();
			}
			
			t.m_20331_(this.m_20147_());
			
			if (loot) 
			{
				t.m_21553_(this.m_21531_());
				
				for(EquipmentSlot slot : EquipmentSlot.values())
				{
					ItemStack stack = this.m_6844_(slot);
					if (!stack.m_41619_())
					{
						// Each stack is copied to the new mob and then set to count 0 here, so it
						// is not left on both entities.
						t.m_8061_(slot, stack.m_41777_());
						t.m_21409_(slot, this.m_21519_(slot));
						stack.m_41764_(0);
					}
				}
			}
			
			// The new mob is added before the riding transfer, and the ridden entity is carried
			// over to it.
			this.f_19853_.m_7967_(t);
			
			if (this.m_20159_())
			{
				Entity entity = this.m_20202_();
				this.m_8127_();
				t.m_7998_(entity, true);
			}
			
			// This entity calls m_146870_ only after its replacement exists.
			this.m_146870_();
			return t;
		}
	}
	
	@Override
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity entity)
	{
		// Wither sickness is always refused, so a sickened mob never receives it; other effects
		// follow super.
		if (effect.m_19544_() == WitherStormModEffects.WITHER_SICKNESS.get())
		{
			return false;
		}
		else
		{
			return super.m_147207_(effect, entity);
		}
    }
}

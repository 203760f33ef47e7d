// Stand-in for Minecraft: a thing in a level, with an id, a UUID, a position, a velocity and saved data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity
{
	private static int nextId;
	public Level f_19853_;
	public int f_19797_;
	private final EntityType<?> type;
	private int id = ++nextId;
	private final SynchedEntityData entityData = new SynchedEntityData();
	private UUID uuid = UUID.randomUUID();
	private Vec3 position = Vec3.f_82478_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot;
	private float xRot;
	private boolean removed;
	private boolean onGround;

	public Entity(EntityType<?> type, Level level)
	{
		this.type = type;
		this.f_19853_ = level;
		this.m_8097_();
	}

	protected abstract void m_8097_();

	protected abstract void m_7378_(CompoundTag tag);

	protected abstract void m_7380_(CompoundTag tag);

	/**
	 * One tick: the entity moves by its velocity.
	 */
	public void m_8119_()
	{
		this.f_19797_++;
		// Minecraft's Entity.tick only runs baseTick and applies no velocity; movement there
		// belongs to subclasses.
		this.m_6034_(this.position.x + this.deltaMovement.x, this.position.y + this.deltaMovement.y, this.position.z + this.deltaMovement.z);
	}

	public enum RemovalReason
	{
		KILLED, DISCARDED;
	}

	/**
	 * Forge: called when the entity joins a level.
	 */
	public void onAddedToWorld()
	{
	}

	/**
	 * Forge: called when the entity leaves a level.
	 */
	public void onRemovedFromWorld()
	{
	}

	public void m_6034_(double x, double y, double z)
	{
		this.position = new Vec3(x, y, z);
	}

	public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
	public void m_146922_(float yRot) { this.yRot = yRot; }
	public void m_146926_(float xRot) { this.xRot = xRot; }
	public void m_20234_(int id) { this.id = id; }
	public void m_20084_(UUID uuid) { this.uuid = uuid; }
	public void m_6853_(boolean onGround) { this.onGround = onGround; }
	public Vec3 m_20182_() { return this.position; }
	public double m_20185_() { return this.position.x; }
	public double m_20186_() { return this.position.y; }
	public double m_20189_() { return this.position.z; }
	public void discard() { this.removed = true; }
	/**
	 * Always true here; Minecraft returns false for passengers and for entities killed or
	 * discarded.
	 */
	public boolean m_142391_() { return true; }
	public UUID m_20148_() { return this.uuid; }
	public int m_19879_() { return this.id; }
	public EntityType<?> m_6095_() { return this.type; }
	public SynchedEntityData m_20088_() { return this.entityData; }
	public boolean m_213877_() { return this.removed; }
	public Vec3 m_20184_() { return this.deltaMovement; }
	public Vec3 m_213870_() { return this.position; }
	public float m_146908_() { return this.yRot; }
	public float m_146909_() { return this.xRot; }
	public float m_6080_() { return 0.0F; }
	public boolean m_20096_() { return this.onGround; }
	public boolean m_20159_() { return false; }
	public MinecraftServer m_20194_() { return this.f_19853_.m_7654_(); }

	public BlockPos m_20183_()
	{
		return new BlockPos((int)Math.floor(this.position.x), (int)Math.floor(this.position.y), (int)Math.floor(this.position.z));
	}

	private static ListTag doubles(double... values)
	{
		ListTag list = new ListTag();
		for (double value : values)
			list.add(value);
		return list;
	}

	private static double at(Object list, int index)
	{
		return list instanceof ListTag l && l.size() > index && l.get(index) instanceof Number n ? n.doubleValue() : 0.0D;
	}

	public CompoundTag saveWithId()
	{
		CompoundTag tag = new CompoundTag();
		tag.putValue("id", ForgeRegistries.ENTITY_TYPES.getKey(this.type).toString());
		tag.m_128362_("UUID", this.uuid);
		tag.m_128365_("Pos", doubles(this.position.x, this.position.y, this.position.z));
		tag.m_128365_("Motion", doubles(this.deltaMovement.x, this.deltaMovement.y, this.deltaMovement.z));
		// Rotation is saved as doubles; Minecraft saves it as a list of floats.
		tag.m_128365_("Rotation", doubles(this.yRot, this.xRot));
		this.m_7380_(tag);
		return tag;
	}

	/**
	 * Reads what saveWithId wrote; keys that are missing keep their current value.
	 */
	public void load(CompoundTag tag)
	{
		// Minecraft instead reads a missing Pos, Motion or Rotation as zeros.
		if (tag.m_128403_("UUID"))
			this.uuid = tag.m_128342_("UUID");
		if (tag.m_128441_("Pos"))
			this.m_6034_(at(tag.get("Pos"), 0), at(tag.get("Pos"), 1), at(tag.get("Pos"), 2));
		if (tag.m_128441_("Motion"))
			this.deltaMovement = new Vec3(at(tag.get("Motion"), 0), at(tag.get("Motion"), 1), at(tag.get("Motion"), 2));
		if (tag.m_128441_("Rotation"))
		{
			this.yRot = (float)at(tag.get("Rotation"), 0);
			this.xRot = (float)at(tag.get("Rotation"), 1);
		}
		this.m_7378_(tag);
	}
}

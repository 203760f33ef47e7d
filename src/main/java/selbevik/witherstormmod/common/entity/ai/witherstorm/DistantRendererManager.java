/*
 * Keeps the client-side distant renderer of one wither storm in step with the server, sending its
 * own packets to every player in the storm's dimension. Each call to sendChangesToDistantRenderer
 * counts as one tick; on gated calls it sends rotation, position deltas encoded against a stored
 * base, teleports, velocity, synched data, attributes and head yaw. The stored base and rotation
 * advance only after sending, so later deltas stay relative to what clients last received. The
 * static methods send a full snapshot of every storm to one player, triggered by the Events
 * handlers, or add and remove a storm for a given target.
 */
package selbevik.witherstormmod.common.entity.ai.witherstorm;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.network.protocol.game.VecDeltaCodec;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

import selbevik.crackerslib.common.packet.Packet;
import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModPacketHandlers;
import selbevik.witherstormmod.common.packet.CreateDebrisMessage;
import selbevik.witherstormmod.common.packet.RemoveStormFromDistantRendererMessage;
import selbevik.witherstormmod.common.packet.StormAttributesMessage;
import selbevik.witherstormmod.common.packet.StormMetadataMessage;
import selbevik.witherstormmod.common.packet.StormTeleportMessage;
import selbevik.witherstormmod.common.packet.UpdateStormHeadLookMessage;
import selbevik.witherstormmod.common.packet.UpdateStormPositionMessage;
import selbevik.witherstormmod.common.packet.UpdateStormVelocityMessage;
import selbevik.witherstormmod.common.packet.WitherStormToDistantRendererMessage;
import selbevik.witherstormmod.common.util.WorldUtil;

public class DistantRendererManager
{
	private final WitherStormEntity entity;
	/**
	 * Base position that sent deltas are encoded against; it starts at the storm's position and
	 * moves only when a position or teleport is sent.
	 */
	private final VecDeltaCodec positionCodec = new VecDeltaCodec();
	/**
	 * Last sent yaw and pitch in 256-steps-per-turn units; the current values are compared against
	 * these to decide whether rotation changed.
	 */
	private int yRotP;
	private int xRotP;
	private Vec3 lastVelocity = Vec3.f_82478_;
	/**
	 * Number of calls so far; drives the send interval and the forced position resend every 60
	 * calls.
	 */
	private int tickCount;
	/**
	 * Calls since the last teleport message; once it passes 400, the next update sends a full
	 * teleport instead of a delta.
	 */
	private int teleportDelay;
	/**
	 * True after a call took the m_20159_ branch; the next call outside that branch then sends a
	 * teleport instead of a delta.
	 */
	private boolean wasRiding;
	/**
	 * Ground state as of the last teleport; any change from it also forces a teleport.
	 */
	private boolean wasOnGround;

	public DistantRendererManager(WitherStormEntity entity)
	{
		this.entity = entity;
		this.positionCodec.m_238033_(entity.m_213870_());
		// Angles are scaled to 256 steps per turn: a yaw of 90 degrees gives 64, which is later
		// cast to a byte.
		this.yRotP = Mth.m_14143_(entity.m_146908_() * 256.0F / 360.0F);
		this.xRotP = Mth.m_14143_(entity.m_146909_() * 256.0F / 360.0F);
		this.wasOnGround = entity.m_20096_();
	}
	
	public void sendChangesToDistantRenderer()
	{
		// Updates go out on calls that land on the entity type's interval, starting with call 0,
		// or sooner when hasDistantImpulse is set or m_135352_ on the synched data returns true.
		if (this.tickCount % this.entity.m_6095_().m_20682_() == 0 || this.entity.hasDistantImpulse || this.entity.m_20088_().m_135352_())
		{
			// In this branch only rotation is sent; the position base is reset to the current
			// position, so no delta builds up while it runs.
			if (this.entity.m_20159_())
			{
				int yRot = Mth.m_14143_(this.entity.m_146908_() * 256.0F / 360.0F);
				int xRot = Mth.m_14143_(this.entity.m_146909_() * 256.0F / 360.0F);
				boolean rotationChanged = Math.abs(yRot - this.yRotP) >= 1 || Math.abs(xRot - this.xRotP) >= 1;
				if (rotationChanged)
				{
					UpdateStormPositionMessage message = new UpdateStormPositionMessage(applicable(this.entity), this.entity.m_19879_(), (byte)yRot, (byte)xRot, this.entity.m_20096_());
					WitherStormModPacketHandlers.MAIN.send(PacketDistributor.DIMENSION.with(() -> this.entity.f_19853_.m_46472_()), message);
					this.yRotP = yRot;
					this.xRotP = xRot;
				}
				
				this.positionCodec.m_238033_(this.entity.m_213870_());
				this.sendDirtyEntityData();
				this.wasRiding = true;
			}
			else
			{
				this.teleportDelay++;
				
				int yRot = Mth.m_14143_(this.entity.m_146908_() * 256.0F / 360.0F);
				int xRot = Mth.m_14143_(this.entity.m_146909_() * 256.0F / 360.0F);
				
				Vec3 pos = this.entity.m_213870_();
				// Moves whose squared length falls below this threshold are not sent unless the
				// 60-call resend applies.
				boolean positionChanged = this.positionCodec.m_238031_(pos).m_82556_() >= 7.62939453125E-6D;
				
				Packet message = null;
				boolean sendPosition = positionChanged || this.tickCount % 60 == 0;
				boolean rotationChanged = Math.abs(yRot - this.yRotP) >= 1 || Math.abs(xRot - this.xRotP) >= 1;
				boolean updatePositionCodec = false;
				boolean updateRotation = false;
				// On call 0 no position or rotation message is built, since the base and rotation
				// were just set in the constructor.
				if (this.tickCount > 0)
				{
					long x = this.positionCodec.m_238025_(pos);
					long y = this.positionCodec.m_238027_(pos);
					long z = this.positionCodec.m_238029_(pos);
					// Deltas are sent as shorts, so a delta outside the short range on any axis
					// cannot be encoded and falls to the teleport branch.
					boolean outOfRange = x < Short.MIN_VALUE || x > Short.MAX_VALUE || y < Short.MIN_VALUE || y > Short.MAX_VALUE || z < Short.MIN_VALUE || z > Short.MAX_VALUE;
					
					// The teleport delay is bumped before this test, so a delta is used on at most
					// 400 calls in a row; a range overflow, the call after the riding branch or a
					// change in ground state also forces a teleport, which resets the delay.
					if (!outOfRange && this.teleportDelay <= 400 && !this.wasRiding && this.wasOnGround == this.entity.m_20096_())
					{
						// Three delta forms exist: position with rotation, position alone, or
						// rotation alone; with neither, nothing is sent and the base stays put.
						if (sendPosition && rotationChanged)
						{
							message = new UpdateStormPositionMessage(applicable(this.entity), this.entity.m_19879_(), (short)x, (short)y, (short)z, (byte)yRot, (byte)xRot, this.entity.m_20096_());
							updatePositionCodec = true;
							updateRotation = true;
						}
						else if (sendPosition)
						{
							message = new UpdateStormPositionMessage(applicable(this.entity), this.entity.m_19879_(), (short)x, (short)y, (short)z, this.entity.m_20096_());
							updatePositionCodec = true;
						}
						else if (rotationChanged)
						{
							message = new UpdateStormPositionMessage(applicable(this.entity), this.entity.m_19879_(), (byte)yRot, (byte)xRot, this.entity.m_20096_());
							updateRotation = true;
						}
					}
					else
					{
						this.wasOnGround = this.entity.m_20096_();
						this.teleportDelay = 0;
						message = new StormTeleportMessage(applicable(this.entity), this.entity);
						updatePositionCodec = true;
						updateRotation = true;
					}
				}

				// Velocity is considered only when the type flag, hasDistantImpulse or m_21255_
				// holds, and never on call 0.
				if ((this.entity.m_6095_().m_20683_() || this.entity.hasDistantImpulse || this.entity.m_21255_()) && this.tickCount > 0)
				{
					Vec3 velocity = this.entity.m_20184_();
					double velocityDelta = velocity.m_82557_(this.lastVelocity);
					// The second test lets a stop through even when the change is tiny: from
					// (0.0002,0,0) to zero the squared distance is 4e-8, under the threshold, but
					// the new velocity is zero, so it is sent.
					if (velocityDelta > 0.0000001D || velocityDelta > 0.0D && velocity.m_82556_() == 0.0D)
					{
						this.lastVelocity = velocity;
						
						UpdateStormVelocityMessage velocityMessage = new UpdateStormVelocityMessage(applicable(this.entity), this.entity);
						WitherStormModPacketHandlers.MAIN.send(PacketDistributor.DIMENSION.with(() -> this.entity.f_19853_.m_46472_()), velocityMessage);
					}
				}
				
				if (message != null)
					WitherStormModPacketHandlers.MAIN.send(PacketDistributor.DIMENSION.with(() -> this.entity.f_19853_.m_46472_()), message);
				
				this.sendDirtyEntityData();
				
				// The base and rotation advance only after the send, and only for the parts the
				// message included.
				if (updatePositionCodec)
					this.positionCodec.m_238033_(pos);
				
				if (updateRotation)
				{
					this.yRotP = yRot;
					this.xRotP = xRot;
				}
				this.wasRiding = false;
			}
			
			// Head yaw is sent on every gated call in both branches, using the same 256-step
			// scaling.
			int yHeadRot = Mth.m_14143_(this.entity.m_6080_() * 256.0F / 360.0F);
			UpdateStormHeadLookMessage message = new UpdateStormHeadLookMessage(applicable(this.entity), this.entity, (byte)yHeadRot);
			WitherStormModPacketHandlers.MAIN.send(PacketDistributor.DIMENSION.with(() -> this.entity.f_19853_.m_46472_()), message);
			this.entity.hasDistantImpulse = false;
		}
		
		this.tickCount++;
		
		// This velocity send is checked on every call, outside the interval gate.
		if (this.entity.distanceHurtMarked)
		{
			UpdateStormVelocityMessage message = new UpdateStormVelocityMessage(applicable(this.entity), this.entity);
			WitherStormModPacketHandlers.MAIN.send(PacketDistributor.DIMENSION.with(() -> this.entity.f_19853_.m_46472_()), message);
			this.entity.hasDistantImpulse = false;
		}
	}
	
	private void sendDirtyEntityData()
	{
		SynchedEntityData dataManager = this.entity.m_20088_();
		StormMetadataMessage message = new StormMetadataMessage(applicable(this.entity), this.entity.m_19879_(), dataManager);
		WitherStormModPacketHandlers.MAIN.send(PacketDistributor.DIMENSION.with(() -> this.entity.f_19853_.m_46472_()), message);
		
		// The attribute collection is copied into a new set, and an attributes message goes out
		// only when that set has entries.
		Set<AttributeInstance> set = Sets.newHashSet(this.entity.m_21204_().m_22170_());
		if (!set.isEmpty())
		{
			StormAttributesMessage attributesMessage = new StormAttributesMessage(applicable(this.entity), this.entity.m_19879_(), set);
			WitherStormModPacketHandlers.MAIN.send(PacketDistributor.DIMENSION.with(() -> this.entity.f_19853_.m_46472_()), attributesMessage);
		}
	}
	
	public static List<Integer> applicable(WitherStormEntity entity)
	{
		// Each message carries the entity ids of every storm WorldUtil lists for this storm's
		// level; the cast ties this to server levels.
		return WorldUtil.getAllStorms((ServerLevel)entity.f_19853_).stream().collect(Collectors.mapping(Entity::m_19879_, Collectors.toList()));
	}
	
	public static void sendInformationToDistantRenderer(ServerPlayer player)
	{
		ServerLevel world = (ServerLevel)player.f_19853_;
		// For each storm in the level's entity iterable, three messages go to this player only:
		// the add message, the play-dead state, and a debris message built from whether the storm
		// is dead or playing dead.
		for (Entity entity : world.m_8583_())
		{
			if (entity instanceof WitherStormEntity storm)
			{
				WitherStormToDistantRendererMessage witherStormMessage = new WitherStormToDistantRendererMessage(applicable(storm), storm);
				WitherStormModPacketHandlers.MAIN.send(PacketDistributor.PLAYER.with(() -> player), witherStormMessage);
				
				storm.getPlayDeadManager().sendChanges(PacketDistributor.PLAYER.with(() -> player), false);
				
				CreateDebrisMessage createDebrisMessage = new CreateDebrisMessage(storm, storm.isDeadOrPlayingDead());
				WitherStormModPacketHandlers.MAIN.send(PacketDistributor.PLAYER.with(() -> player), createDebrisMessage);
			}
		}
	}
	
	/**
	 * Sends only to the given target, unlike the per-tick updates, which go to the whole
	 * dimension.
	 */
	public static void addEntityToDistantRenderer(WitherStormEntity entity, PacketDistributor.PacketTarget target)
	{
		WitherStormToDistantRendererMessage message = new WitherStormToDistantRendererMessage(applicable(entity), entity);
		WitherStormModPacketHandlers.MAIN.send(target, message);
	}
	
	public static void removeEntityFromDistantRenderer(WitherStormEntity entity, PacketDistributor.PacketTarget target)
	{
		RemoveStormFromDistantRendererMessage message = new RemoveStormFromDistantRendererMessage(applicable(entity), entity);
		WitherStormModPacketHandlers.MAIN.send(target, message);
	}
	
	/**
	 * Forge event handlers that resend the full storm snapshot whenever a player logs in, changes
	 * dimension or respawns, each casting the event entity to ServerPlayer.
	 */
	public static class Events
	{
		@SubscribeEvent
		public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event)
		{
			sendInformationToDistantRenderer((ServerPlayer)event.getEntity());
		}
		
		@SubscribeEvent
		public static void onPlayerChangeDimensions(PlayerEvent.PlayerChangedDimensionEvent event)
		{
			sendInformationToDistantRenderer((ServerPlayer)event.getEntity());
		}
		
		@SubscribeEvent
		public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
		{
			sendInformationToDistantRenderer((ServerPlayer)event.getEntity());
		}
	}
}

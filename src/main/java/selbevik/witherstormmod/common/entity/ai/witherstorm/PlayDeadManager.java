package selbevik.witherstormmod.common.entity.ai.witherstorm;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.network.PacketDistributor;

import selbevik.witherstormmod.common.entity.WitherStormEntity;
import selbevik.witherstormmod.common.init.WitherStormModPacketHandlers;
import selbevik.witherstormmod.common.packet.PlayDeadMessage;

/**
 * Whether the storm is playing dead, saved with it and sent to clients.
 */
public class PlayDeadManager
{
	private final WitherStormEntity storm;
	private boolean playingDead;
	private boolean animating;
	
	public PlayDeadManager(WitherStormEntity storm)
	{
		this.storm = storm;
	}
	
	public boolean isPlayingDead()
	{
		return this.playingDead;
	}
	
	/**
	 * Whether the last change is to be shown as it happens, rather than as a state already reached.
	 */
	public boolean isAnimating()
	{
		return this.animating;
	}
	
	public void setPlayingDead(boolean playingDead, boolean animate)
	{
		this.playingDead = playingDead;
		this.animating = animate;
	}
	
	/**
	 * animate: the client shows the change as it happens; false when a player only catches up with
	 * the state.
	 */
	public void sendChanges(PacketDistributor.PacketTarget target, boolean animate)
	{
		WitherStormModPacketHandlers.MAIN.send(target, new PlayDeadMessage(this.storm, this.playingDead, animate));
	}
	
	public void write(CompoundTag compound)
	{
		compound.m_128405_("PlayingDead", this.playingDead ? 1 : 0);
	}
	
	public void read(CompoundTag compound)
	{
		this.playingDead = compound.m_128451_("PlayingDead") != 0;
	}
}

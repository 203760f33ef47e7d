/*
 * Per-head distraction contract in which each head index has its own optional target position;
 * isDistracted by default holds exactly while getDistractedPos returns a position, so
 * setDistractedPos(head, null) ends it.
 */
package selbevik.witherstormmod.common.entity;

import javax.annotation.Nullable;

import net.minecraft.world.phys.Vec3;

public interface IDistractable 
{
	boolean canBeDistracted(int head);
	
	default boolean isDistracted(int head) 
	{
		return this.getDistractedPos(head) != null;
	}
	
	@Nullable
	Vec3 getDistractedPos(int head);
	
	void setDistractedPos(int head, @Nullable Vec3 pos);
	
	void makeDistracted(Vec3 pos, int head, int duration);

}

/*
 * Lets callers check whether an entity is dead or only playing dead.
 */
package selbevik.witherstormmod.common.entity;

public interface IPlayDead 
{
	boolean isDeadOrPlayingDead();
	
	boolean isPlayingDead();
}

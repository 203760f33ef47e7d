/*
 * Declares the float animation values an implementing entity supplies, some per head by index and
 * some given a partialTicks fraction.
 */
package selbevik.witherstormmod.common.entity;

public interface IWitherStormAnimatable
{
	float getMouthAnimation(int headIndex, float partialTicks);
	
	float getBrokenJawAnimation(int headIndex, float partialTicks);
	
	float getFadeAnimation(float partialTicks);
	
	/**
	 * Overload without the partialTicks argument, next to the partialTicks version above.
	 */
	float getFadeAnimation();
	
	float getTentacleAnimation(float partialTicks);
	
	float getHeadYRot(int headIndex);
	
	float getHeadYRotO(int headIndex);
	
	float getHeadXRot(int headIndex);
	
	float getHeadXRotO(int headIndex);
	
	float getXBodyRot();
	
	float getXBodyRotO();
}

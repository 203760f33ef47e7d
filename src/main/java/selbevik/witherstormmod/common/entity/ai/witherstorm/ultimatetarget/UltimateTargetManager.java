package selbevik.witherstormmod.common.entity.ai.witherstorm.ultimatetarget;

public class UltimateTargetManager
{
	/**
	 * How a storm picks its ultimate target; chosen by the server config's ultimateTargetingType.
	 */
	public static enum TargetingType
	{
		NEAREST_PLAYER,
		RANDOM_PLAYER,
		DISABLED;
	}
}

/*
 * Checks once, when the class loads, whether a named class can be found, and keeps the answer in a
 * constant.
 */
package selbevik.witherstormmod.common.util;

public class WitherStormModCompat
{
	private static final boolean OPTIFINE_LOADED = isClassPresent("net.optifine.Config");
	
	/**
	 * True when OptiFine's classes are on the class path.
	 */
	public static boolean isOptifineLoaded()
	{
		return OPTIFINE_LOADED;
	}
	
	private static boolean isClassPresent(String name)
	{
		try
		{
			// Passing false looks the class up without running its static initialisers, and a
			// missing class ends in the catch as false.
			Class.forName(name, false, WitherStormModCompat.class.getClassLoader());
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}
}

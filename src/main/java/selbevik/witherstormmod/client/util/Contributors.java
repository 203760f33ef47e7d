// Stand-in for the patron list service, which is not rebuilt: nobody has the patron cosmetic.
package selbevik.witherstormmod.client.util;

public class Contributors
{
	public static boolean currentPlayerHasCosmetic()
	{
		return false;
	}
}

/*
 * Tags a config entry as reloading with NONE, WORLD or GAME; WrappedConfigValue uses this
 * top-level enum, while ConfigValue declares its own nested copy.
 */
package selbevik.witherstormmod.common.config;

public enum ReloadType {
	NONE,
	WORLD,
	GAME;
}

/*
 * Builds the client, common and server config specs once, in the static initializer. Each spec is
 * made by handing a fresh ForgeConfigSpec.Builder to a holder constructor that defines its values
 * through ConfigHolder.add. The specs are what WitherStormMod registers with the loader. The
 * holder objects give typed access to each value, and getAllConfigs lets the config code walk them
 * by type.
 */
package selbevik.witherstormmod.common.config;

import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import selbevik.witherstormmod.common.entity.ai.witherstorm.ultimatetarget.UltimateTargetManager;

import org.apache.commons.lang3.tuple.Pair;

public class WitherStormModConfig
{
	public static final Client CLIENT;
	public static final ForgeConfigSpec CLIENT_SPEC;
	public static final Common COMMON;
	public static final ForgeConfigSpec COMMON_SPEC;
	public static final Server SERVER;
	public static final ForgeConfigSpec SERVER_SPEC;
	
	/**
	 * Builder.configure calls the constructor with the builder, builds the spec from what the
	 * constructor defined, and returns both as a pair: the holder on the left and the spec on the
	 * right.
	 */
	static
	{
		Pair<Client, ForgeConfigSpec> client = new ForgeConfigSpec.Builder().configure(Client::new);
		CLIENT = client.getLeft();
		CLIENT_SPEC = client.getRight();
		Pair<Common, ForgeConfigSpec> common = new ForgeConfigSpec.Builder().configure(Common::new);
		COMMON = common.getLeft();
		COMMON_SPEC = common.getRight();
		Pair<Server, ForgeConfigSpec> server = new ForgeConfigSpec.Builder().configure(Server::new);
		SERVER = server.getLeft();
		SERVER_SPEC = server.getRight();
	}
	
	public static Map<ModConfig.Type, ConfigHolder> getAllConfigs()
	{
		// Map.of gives an unmodifiable map whose iteration order is unspecified. Code that needs a
		// fixed order must sort the types itself.
		return Map.of(ModConfig.Type.CLIENT, CLIENT, ModConfig.Type.COMMON, COMMON, ModConfig.Type.SERVER, SERVER);
	}
	
	public static List<ForgeConfigSpec> getAllSpecs()
	{
		// The list keeps the fixed order client, common, server.
		return List.of(CLIENT_SPEC, COMMON_SPEC, SERVER_SPEC);
	}
	
	public static class Client extends ConfigHolder
	{
		public final ForgeConfigSpec.ConfigValue<Boolean> optifineWarning;
		public final ForgeConfigSpec.ConfigValue<Boolean> aprilFools;
		public final ForgeConfigSpec.ConfigValue<Boolean> patronCosmetic;
		
		private Client(ForgeConfigSpec.Builder builder)
		{
			super(ModConfig.Type.CLIENT);
			// Each client value is a boolean that defaults to true and has reload type NONE.
			this.optifineWarning = this.add(WrappedConfigValue.ofValue(builder, true, "optifineWarning", ReloadType.NONE, "Warns on start when OptiFine is loaded"));
			this.aprilFools = this.add(WrappedConfigValue.ofValue(builder, true, "aprilFools", ReloadType.NONE, "Enables the April Fools changes on April 1st"));
			this.patronCosmetic = this.add(WrappedConfigValue.ofValue(builder, true, "patronCosmetic", ReloadType.NONE, "Shows the patron cosmetic to players who have it"));
		}
	}
	
	public static class Common extends ConfigHolder
	{
		public final ForgeConfigSpec.ConfigValue<Boolean> playerFavorability;
		
		private Common(ForgeConfigSpec.Builder builder)
		{
			super(ModConfig.Type.COMMON);
			this.playerFavorability = this.add(WrappedConfigValue.ofValue(builder, true, "playerFavorability", ReloadType.NONE, "Storms favour players over other targets"));
		}
	}
	
	public static class Server extends ConfigHolder
	{
		public final ForgeConfigSpec.ConfigValue<Integer> chunksToLoad;
		public final ForgeConfigSpec.ConfigValue<Boolean> shouldChunkLoadWhenNoPlayers;
		public final ForgeConfigSpec.ConfigValue<UltimateTargetManager.TargetingType> ultimateTargetingType;
		public final ForgeConfigSpec.ConfigValue<Double> distanceMultiplier;
		
		private Server(ForgeConfigSpec.Builder builder)
		{
			super(ModConfig.Type.SERVER);
			// chunksToLoad defaults to 81, and the spec keeps it within 9 to 576. An edit of 600
			// in the config screen fails isValid and is not taken.
			this.chunksToLoad = this.add(WrappedConfigValue.rangedInt(builder, 81, 9, 576, "chunksToLoad", ReloadType.NONE, "How many chunks each storm keeps loaded around it"));
			this.shouldChunkLoadWhenNoPlayers = this.add(WrappedConfigValue.ofValue(builder, false, "shouldChunkLoadWhenNoPlayers", ReloadType.NONE, "Keeps storm chunks loaded on a dedicated server with no players online"));
			// The enum value defaults to NEAREST_PLAYER, and in the config screen it becomes an
			// EnumConfigEntry that cycles through the TargetingType constants.
			this.ultimateTargetingType = this.add(WrappedConfigValue.enumValue(builder, UltimateTargetManager.TargetingType.NEAREST_PLAYER, "ultimateTargetingType", ReloadType.NONE, "How a storm picks its ultimate target"));
			// This is the only value with reload type WORLD. It defaults to 1.0 and is held within
			// 0.1 to 24.0, so 0.05 or 30 are refused.
			this.distanceMultiplier = this.add(WrappedConfigValue.rangedDouble(builder, 1.0D, 0.1D, 24.0D, "distanceMultiplier", ReloadType.WORLD, "Multiplies the distance from which storms find their targets"));
		}
	}
}

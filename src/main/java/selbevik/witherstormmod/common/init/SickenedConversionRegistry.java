/*
 * Keeps one shared static map from a source entity type to the Wither Sickened type it converts
 * into. Registering the same source again replaces the earlier target, and a type never registered
 * yields null.
 */
package selbevik.witherstormmod.common.init;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

import selbevik.witherstormmod.common.entity.WitherSickened;

public class SickenedConversionRegistry
{
	private static final Map<EntityType<?>, EntityType<? extends WitherSickened>> CONVERSIONS = new HashMap<>();
	
	public static <T extends Mob & WitherSickened> void addApplicableConversionType(EntityType<?> from, EntityType<T> to)
	{
		CONVERSIONS.put(from, to);
	}
	
	@Nullable
	public static <T extends Mob & WitherSickened> EntityType<T> getConversion(EntityType<?> type)
	{
		EntityType<? extends WitherSickened> to = CONVERSIONS.get(type);
		if (to != null)
			return (EntityType<T>)to;
		return null;
	}
}

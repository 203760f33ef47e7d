// Stand-in for Minecraft: the attributes each living entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class DefaultAttributes
{
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	public static AttributeSupplier getSupplier(EntityType<?> type)
	{
		return SUPPLIERS.getOrDefault(type, new AttributeSupplier(Map.of()));
	}

	public static void put(EntityType<?> type, AttributeSupplier supplier)
	{
		SUPPLIERS.put(type, supplier);
	}
}

// Stand-in for Minecraft: a living entity's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap
{
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	public AttributeMap(AttributeSupplier supplier)
	{
		supplier.values().forEach((attribute, value) -> this.instances.put(attribute, new AttributeInstance(attribute, value)));
	}

	/**
	 * Returns all attributes; Minecraft returns only syncable ones.
	 */
	public Collection<AttributeInstance> m_22170_()
	{
		return this.instances.values();
	}

	public AttributeInstance m_22146_(Attribute attribute)
	{
		return this.instances.get(attribute);
	}
}

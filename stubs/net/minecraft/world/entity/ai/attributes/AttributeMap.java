// Stand-in for Minecraft: a living entity's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AttributeMap
{
	private final List<AttributeInstance> instances = new ArrayList<>();

	public void add(AttributeInstance instance)
	{
		this.instances.add(instance);
	}

	public Collection<AttributeInstance> m_22170_()
	{
		return this.instances;
	}
}

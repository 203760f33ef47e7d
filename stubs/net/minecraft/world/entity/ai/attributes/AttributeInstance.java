// Stand-in for Minecraft: one attribute of an entity, with its base value.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance
{
	private final Attribute attribute;
	private double baseValue;

	public AttributeInstance(Attribute attribute, double baseValue)
	{
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public Attribute m_22099_() { return this.attribute; }
	public double m_22115_() { return this.baseValue; }
	public void m_22100_(double value) { this.baseValue = value; }
}

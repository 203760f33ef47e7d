// Stand-in for Minecraft: one attribute of an entity, with its base value.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance
{
	private final String name;
	private double baseValue;

	public AttributeInstance(String name, double baseValue)
	{
		this.name = name;
		this.baseValue = baseValue;
	}

	public String getName() { return this.name; }
	public double getBaseValue() { return this.baseValue; }
	public void setBaseValue(double value) { this.baseValue = value; }
}

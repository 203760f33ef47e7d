// Stand-in for Minecraft: an entity type's attributes and their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public record AttributeSupplier(Map<Attribute, Double> values)
{
	public static class Builder
	{
		private final Map<Attribute, Double> values = new LinkedHashMap<>();

		public Builder m_22268_(Attribute attribute, double value)
		{
			this.values.put(attribute, value);
			return this;
		}

		public AttributeSupplier m_22265_()
		{
			return new AttributeSupplier(Map.copyOf(this.values));
		}
	}
}

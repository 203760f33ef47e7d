// Stand-in for Minecraft: the attributes the mod names, registered under their ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes
{
	public static final Attribute f_22276_ = register("generic.max_health", 20.0D);
	public static final Attribute f_22277_ = register("generic.follow_range", 32.0D);
	public static final Attribute f_22279_ = register("generic.movement_speed", 0.7D);

	/**
	 * Keeps no value range, unlike Minecraft's clamping RangedAttribute.
	 */
	private static Attribute register(String name, double defaultValue)
	{
		Attribute attribute = new Attribute("attribute.name." + name, defaultValue);
		ForgeRegistries.ATTRIBUTES.register(new ResourceLocation(name), attribute);
		return attribute;
	}
}

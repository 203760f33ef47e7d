// Stand-in for Minecraft: a kind of attribute, such as max health.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String m_22087_, double defaultValue)
{
}

// Stand-in for Minecraft: a registry entry's value.
package net.minecraft.core;

public record Holder<T>(T m_203334_)
{
}

// Stand-in for Forge: a kind of data that can be attached to levels and entities.
package net.minecraftforge.common.capabilities;

public class Capability<T>
{
	private final String name;

	Capability(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}
}

// Stand-in for Minecraft: a client's copy of a level: the entities the server told it about, by id.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level
{
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();

	public ClientLevel(ResourceKey<Level> dimension)
	{
		super(true, dimension);
	}

	public Entity m_6815_(int id) { return this.entities.get(id); }
	public Iterable<Entity> m_104735_() { return this.entities.values(); }

	public void m_104627_(int id, Entity entity)
	{
		this.entities.put(id, entity);
	}

	public void m_171642_(int id, Entity.RemovalReason reason)
	{
		Entity entity = this.entities.remove(id);
		if (entity != null)
			entity.discard();
	}
}

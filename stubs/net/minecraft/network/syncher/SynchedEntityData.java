// Stand-in for Minecraft: an entity's values that are synced to clients, with a dirty flag.
package net.minecraft.network.syncher;

import java.util.Map;
import java.util.TreeMap;

public class SynchedEntityData
{
	private static int nextId;
	private final Map<Integer, Object> values = new TreeMap<>();
	private boolean dirty;

	public static <T> EntityDataAccessor<T> m_135353_(Class<?> clazz, EntityDataSerializer<T> serializer)
	{
		return new EntityDataAccessor<>(nextId++, serializer);
	}

	public <T> void m_135372_(EntityDataAccessor<T> accessor, T value)
	{
		this.values.put(accessor.id(), value);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> accessor)
	{
		return (T)this.values.get(accessor.id());
	}

	public <T> void m_135381_(EntityDataAccessor<T> accessor, T value)
	{
		if (!value.equals(this.values.put(accessor.id(), value)))
			this.dirty = true;
	}

	public boolean m_135352_()
	{
		return this.dirty;
	}

	public void clearDirty()
	{
		this.dirty = false;
	}
}

// Stand-in for Minecraft: an entity's values that are synced to clients; changed values are packed and sent, then assigned on the client.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.FriendlyByteBuf;

public class SynchedEntityData
{
	private static int nextId;
	private final Map<Integer, Object> values = new TreeMap<>();
	private final Map<Integer, EntityDataSerializer<?>> serializers = new TreeMap<>();
	private final List<Integer> dirtyIds = new ArrayList<>();

	/**
	 * Ids come from one counter shared by all classes; Minecraft numbers them per entity class,
	 * after the parent class's ids.
	 */
	public static <T> EntityDataAccessor<T> m_135353_(Class<?> clazz, EntityDataSerializer<T> serializer)
	{
		return new EntityDataAccessor<>(nextId++, serializer);
	}

	public <T> void m_135372_(EntityDataAccessor<T> accessor, T value)
	{
		this.values.put(accessor.id(), value);
		this.serializers.put(accessor.id(), accessor.serializer());
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> accessor)
	{
		return (T)this.values.get(accessor.id());
	}

	public <T> void m_135381_(EntityDataAccessor<T> accessor, T value)
	{
		if (!value.equals(this.values.put(accessor.id(), value)) && !this.dirtyIds.contains(accessor.id()))
			this.dirtyIds.add(accessor.id());
	}

	public boolean m_135352_()
	{
		return !this.dirtyIds.isEmpty();
	}

	/**
	 * The changed values, after which nothing is dirty.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<DataValue<?>> m_135378_()
	{
		List<DataValue<?>> packed = new ArrayList<>();
		for (int id : this.dirtyIds)
			packed.add(new DataValue(id, this.serializers.get(id), this.values.get(id)));
		this.dirtyIds.clear();
		return packed;
	}

	public void m_135356_(List<DataValue<?>> values)
	{
		for (DataValue<?> value : values)
			this.values.put(value.id(), value.value());
	}

	public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value)
	{
		/**
		 * The id and serializer index are written as four-byte ints; Minecraft writes the id as a
		 * byte and the index as a VarInt.
		 */
		public void m_252897_(FriendlyByteBuf buffer)
		{
			buffer.writeInt(this.id);
			buffer.writeInt(EntityDataSerializers.SERIALIZERS.indexOf(this.serializer));
			this.serializer.writer().accept(buffer, this.value);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		public static DataValue<?> m_252860_(FriendlyByteBuf buffer)
		{
			int id = buffer.readInt();
			EntityDataSerializer serializer = EntityDataSerializers.SERIALIZERS.get(buffer.readInt());
			return new DataValue(id, serializer, serializer.reader().apply(buffer));
		}
	}
}

/*
 * On the server, collects each attribute's base value keyed by its registry id, then writes the
 * count followed by id-string and value pairs. On the client, sets those base values on the copy's
 * matching attributes.
 */
package selbevik.witherstormmod.common.packet;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraftforge.registries.ForgeRegistries;

import selbevik.witherstormmod.common.entity.WitherStormEntity;

/**
 * The base value of each of the storm's attributes, by attribute id.
 */
public class StormAttributesMessage extends DistantStormMessage
{
	/**
	 * A LinkedHashMap keeps insertion order, so entries go out in the order the set yields them,
	 * and a repeated id keeps its last value.
	 */
	private final Map<ResourceLocation, Double> values = new LinkedHashMap<>();
	
	public StormAttributesMessage(List<Integer> applicable, int entityId, Set<AttributeInstance> attributes)
	{
		super(applicable, entityId);
		for (AttributeInstance instance : attributes)
			this.values.put(ForgeRegistries.ATTRIBUTES.getKey(instance.m_22099_()), instance.m_22115_());
	}
	
	public StormAttributesMessage(FriendlyByteBuf buffer)
	{
		super(buffer);
		int size = buffer.readInt();
		for (int i = 0; i < size; i++)
			this.values.put(new ResourceLocation(buffer.m_130277_()), buffer.readDouble());
	}
	
	@Override
	protected void write(FriendlyByteBuf buffer)
	{
		buffer.writeInt(this.values.size());
		this.values.forEach((id, value) -> {
			buffer.m_130070_(id.toString());
			buffer.writeDouble(value);
		});
	}
	
	@Override
	protected void apply(ClientLevel level, WitherStormEntity storm)
	{
		// Without a copy there is nothing to set, and the values are dropped.
		if (storm == null)
			return;
		this.values.forEach((id, value) -> {
			AttributeInstance instance = storm.m_21204_().m_22146_(ForgeRegistries.ATTRIBUTES.getValue(id));
			// An attribute the copy does not have gives a null instance and its value is skipped.
			if (instance != null)
				instance.m_22100_(value);
		});
	}
}

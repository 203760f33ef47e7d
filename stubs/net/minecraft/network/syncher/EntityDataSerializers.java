// Stand-in for Minecraft: the serializers of synced entity values.
package net.minecraft.network.syncher;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public class EntityDataSerializers
{
	/**
	 * Writes a fixed four-byte int; Minecraft's serializer sends a VarInt.
	 */
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
	public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
	static final List<EntityDataSerializer<?>> SERIALIZERS = List.of(f_135028_, f_135035_);
}

// Stand-in for Minecraft: the serializers of synced entity values.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public class EntityDataSerializers
{
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
}

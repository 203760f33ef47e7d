/*
 * Entity data that writes itself into and reads itself from a byte buffer.
 */
package selbevik.witherstormmod.common.util;

import net.minecraft.network.FriendlyByteBuf;

public interface IEntitySyncableData
{
	void writeData(FriendlyByteBuf buf);
	
	void readData(FriendlyByteBuf buf);
}

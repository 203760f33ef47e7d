// Stand-in for Forge: network events.
package net.minecraftforge.network;

public class NetworkEvent
{
	/**
	 * Where a message is handled; work runs at once, on the receiving side.
	 */
	public static class Context
	{
		public void enqueueWork(Runnable work)
		{
			work.run();
		}

		public void setPacketHandled(boolean handled)
		{
		}
	}
}

// Stand-in for Forge's net.minecraftforge.network.NetworkEvent (host API): the context a packet handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    private NetworkEvent() {
    }

    public static class Context {
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
        }

        /**
         * Single-player in one process: the work runs at once on the calling (main) thread.
         */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}

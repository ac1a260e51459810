// Stand-in for the Fabric API's play connection events.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(handlers -> (handler, sender, server) -> handlers.forEach(h -> h.onPlayReady(handler, sender, server)));

    public interface Join {
        void onPlayReady(ServerGamePacketListenerImpl handler, PacketSender sender, MinecraftServer server);
    }
}

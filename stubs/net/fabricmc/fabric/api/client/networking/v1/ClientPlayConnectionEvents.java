// Stand-in for the Fabric API's client play connection events.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(handlers -> (handler, sender, client) -> handlers.forEach(h -> h.onPlayReady(handler, sender, client)));

    public interface Join {
        void onPlayReady(ClientPacketListener handler, PacketSender sender, Minecraft client);
    }
}

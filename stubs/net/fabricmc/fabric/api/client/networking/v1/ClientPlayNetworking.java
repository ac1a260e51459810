// Stand-in for the Fabric API's client networking: encodes a payload for the connection.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class ClientPlayNetworking {
    public static BiConsumer<ResourceLocation, ByteBuf> connection;

    public static void send(CustomPacketPayload payload) {
        StreamCodec codec = PayloadTypeRegistry.CODECS.get(payload.type());
        if (codec == null) throw new IllegalArgumentException(payload.type().id() + " is not registered");
        ByteBuf bytes = Unpooled.buffer();
        codec.encode(new FriendlyByteBuf(bytes), payload);
        // This stub hands the bytes to a static callback, unlike Fabric, which sends them over the
        // game's open connection.
        connection.accept(payload.type().id(), bytes);
    }
}

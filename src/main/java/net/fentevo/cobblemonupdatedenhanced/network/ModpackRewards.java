/*
 * Registers a client-to-server payload that carries one string, and sends a fixed modpack
 * identifier over it each time a play connection joins. init must run first, because it registers
 * the payload type with its codec and hooks the join event that triggers sendModpackId.
 */
package net.fentevo.cobblemonupdatedenhanced.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fentevo.cobblemonupdatedenhanced.CobblemonUpdatedEnhanced;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class ModpackRewards {

    private static final String MODPACK_ID = "Cobblemon Updated Extras";

    public static void init() {
        // Registered for the client-to-server play phase only. CODEC in Payload defines the wire
        // format.
        PayloadTypeRegistry.playC2S().register(Payload.ID, Payload.CODEC);
        // The method reference fits the join callback signature. onLogin ignores all three
        // arguments.
        ClientPlayConnectionEvents.JOIN.register(ModpackRewards::onLogin);
    }

    public static void onLogin(ClientPacketListener handler, PacketSender sender, Minecraft client) {
        CobblemonUpdatedEnhanced.LOGGER.info("Sending modpack_id to server on login");
        sendModpackId();
    }


    public static void sendModpackId() {
        // The fixed constant is 24 characters long, which is well inside the 127-character limit
        // the codec enforces.
        sendModPackId(MODPACK_ID);
    }

    public static void sendModPackId(final String modpackId) {
        ClientPlayNetworking.send(new Payload(modpackId));
    }

    /**
     * Encodes a string into the given FriendlyByteBuf
     */
    private static void encodeString(String string, FriendlyByteBuf buf) {
        buf.writeUtf(string);
    }

    /**
     * Decodes a string from the given FriendlyByteBuf
     */
    private static String decodeString(FriendlyByteBuf buf) {
        return buf.readUtf();
    }

    /**
     * A custom packet payload class to send data over a channel
     */
    private static class Payload implements CustomPacketPayload {
        /**
         * The modpack id is written as a UTF-8 string of at most 127 characters and read back
         * through Payload::new. A longer id makes encoding fail.
         */
        public static final StreamCodec<FriendlyByteBuf, Payload> CODEC = StreamCodec.composite(
                ByteBufCodecs.stringUtf8(127), Payload::modpackId, Payload::new
        );

        /**
         * Identifies the channel as modpackrewards:modpack_id. ID wraps it in the Type that type()
         * returns, and the networking layer uses that Type to find CODEC for this payload.
         */
        public static final ResourceLocation PACKET_ID = ResourceLocation.fromNamespaceAndPath("modpackrewards", "modpack_id");
        public static final Type<Payload> ID = new Type<>(PACKET_ID);

        private final String modpackId;

        public Payload(String modpackId) {
            this.modpackId = modpackId;
        }

        public String modpackId() {
            return modpackId;
        }

        public Type<? extends CustomPacketPayload> type() {
            return ID;
        }
    }

}

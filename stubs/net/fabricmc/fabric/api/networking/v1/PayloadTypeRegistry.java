// Stand-in for the Fabric API's payload type registry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class PayloadTypeRegistry {
    public static final Map<CustomPacketPayload.Type, StreamCodec> CODECS = new HashMap<>();

    public static PayloadTypeRegistry playC2S() { return new PayloadTypeRegistry(); }
    /**
     * Here a type registered twice just replaces its codec, whereas Fabric rejects the duplicate.
     */
    public void register(CustomPacketPayload.Type type, StreamCodec codec) { CODECS.put(type, codec); }
}

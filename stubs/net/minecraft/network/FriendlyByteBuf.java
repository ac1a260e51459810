// Stand-in for the game's packet buffer over a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeUtf(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // This stub prefixes the length as a 4-byte int, whereas the game writes a VarInt.
        source.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public String readUtf() { return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString(); }
}

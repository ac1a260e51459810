// Stand-in for the game's buffer codecs.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public class ByteBufCodecs {
    public static StreamCodec<FriendlyByteBuf, String> stringUtf8(int max) {
        return (buf, value) -> {
            // This stub throws IllegalArgumentException, whereas the game throws EncoderException.
            if (value.length() > max) throw new IllegalArgumentException("String too big (" + value.length() + " > " + max + ")");
            buf.writeUtf(value);
        };
    }
}

// Stand-in for the game's stream codec.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    void encode(B buf, V value);

    static <B, C, T> StreamCodec<B, C> composite(StreamCodec<? super B, T> codec, Function<C, T> getter, Function<T, C> factory) {
        // This stub only encodes: the factory goes unused and there is no decoding.
        return (buf, value) -> codec.encode(buf, getter.apply(value));
    }
}

// Stand-in for the game's StreamCodec.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    /** A codec for a value with no fields: nothing is written, and the one value is read. */
    static <B, V> StreamCodec<B, V> unit(V expected) {
        return new StreamCodec<>() {
            @Override public V decode(B buffer) { return expected; }

            @Override public void encode(B buffer, V value) {
                if (!value.equals(expected)) throw new IllegalStateException("Can't encode '" + value + "', expected '" + expected + "'");
            }
        };
    }
}

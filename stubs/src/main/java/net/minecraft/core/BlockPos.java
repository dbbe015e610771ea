// Stand-in for the game's BlockPos: an immutable block position.
package net.minecraft.core;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Yields a new position for each block, with z changing fastest; the game's stream reuses one
     * mutable position, so callers need immutable(), and steps x fastest.
     */
    public static Stream<BlockPos> betweenClosedStream(BlockPos a, BlockPos b) {
        return IntStream.rangeClosed(Math.min(a.x, b.x), Math.max(a.x, b.x)).boxed()
                .flatMap(x -> IntStream.rangeClosed(Math.min(a.y, b.y), Math.max(a.y, b.y)).boxed()
                        .flatMap(y -> IntStream.rangeClosed(Math.min(a.z, b.z), Math.max(a.z, b.z))
                                .mapToObj(z -> new BlockPos(x, y, z))));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos immutable() { return this; }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public double distSqr(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}

// Stand-in for the game's FriendlyByteBuf: hands on to a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        // Writes three ints, unlike the game, which writes one packed long.
        source.writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
        return this;
    }

    public BlockPos readBlockPos() {
        return new BlockPos(source.readInt(), source.readInt(), source.readInt());
    }
}

/*
 * Defines a network payload on the ralrero_soda:undying_save channel that is encoded as zero
 * bytes, so receivers react only to the packet arriving.
 */
package com.ralrero.sodamod.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Payload with no fields; its arrival is the whole message. */
public record UndyingSavePayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<UndyingSavePayload> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ralrero_soda", "undying_save"));

    /**
     * StreamCodec.unit writes nothing and decodes every packet to this one shared instance.
     */
    public static final StreamCodec<FriendlyByteBuf, UndyingSavePayload> STREAM_CODEC =
        StreamCodec.unit(new UndyingSavePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

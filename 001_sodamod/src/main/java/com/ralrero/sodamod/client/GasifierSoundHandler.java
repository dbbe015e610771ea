package com.ralrero.sodamod.client;

import com.ralrero.sodamod.ModBlocks;
import com.ralrero.sodamod.block.GasifierBlock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Periodically scans around the player for gasifiers that are processing and
 * plays a looping sound for each one, stopping the sound as soon as processing
 * ends or the block is out of range. One loop per gasifier — no stacking.
 */
@EventBusSubscriber(modid = "ralrero_soda", value = Dist.CLIENT)
public class GasifierSoundHandler {

    /** Active sounds, keyed by block position. */
    private static final Map<BlockPos, GasifierRunningSound> ACTIVE = new HashMap<>();

    /** Blocks farther than this are stopped. */
    private static final int RANGE = 16;

    /**
     * Counts client ticks since the last scan. stopAll resets it, so after rejoining a world the
     * first scan waits a full 10 ticks.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // With no level or player there is nothing to scan, so every tracked sound is stopped and
        // forgotten rather than left looping.
        if (mc.level == null || mc.player == null) {
            stopAll();
            return;
        }

        // Forget sounds that already stopped on their own.
        ACTIVE.values().removeIf(AbstractTickableSoundInstance::isStopped);

        // Rescan only every 10 ticks.
        if (++tickCounter < 10) return;
        tickCounter = 0;

        BlockPos center = mc.player.blockPosition();
        // A radius of 16 gives 256. Squared distances avoid a square root per block.
        double rangeSq = RANGE * RANGE;

        // Stop sounds for gasifiers that are too far away.
        ACTIVE.entrySet().removeIf(e -> {
            // The test is strictly greater, the same as in the start scan below, so a gasifier
            // exactly at the edge is neither stopped nor restarted on each scan.
            if (e.getKey().distSqr(center) > rangeSq) {
                e.getValue().requestStop();
                return true;
            }
            return false;
        });

        // Start sounds for processing gasifiers we don't already have a sound for.
        BlockPos.betweenClosedStream(center.offset(-RANGE, -RANGE, -RANGE),
                center.offset(RANGE, RANGE, RANGE)).forEach(p -> {
            // This trims the cube corners so the start area is the same sphere the stop check
            // uses.
            if (p.distSqr(center) > rangeSq) return;
            BlockState state = mc.level.getBlockState(p);
            if (!state.is(ModBlocks.GASIFIER.get()) || !state.getValue(GasifierBlock.PROCESSING)) return;

            // betweenClosedStream reuses one mutable position. The map key must be an immutable
            // copy, or stored keys would change as the stream advances.
            BlockPos immutable = p.immutable();
            if (!ACTIVE.containsKey(immutable)) {
                GasifierRunningSound sound = new GasifierRunningSound(immutable);
                ACTIVE.put(immutable, sound);
                mc.getSoundManager().play(sound);
            }
        });
    }

    private static void stopAll() {
        ACTIVE.values().forEach(GasifierRunningSound::requestStop);
        ACTIVE.clear();
        tickCounter = 0;
    }
}

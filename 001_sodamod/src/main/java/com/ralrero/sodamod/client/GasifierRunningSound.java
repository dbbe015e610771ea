/*
 * Plays a client-side looping sound at one gasifier's block position and stops it once that block
 * is no longer a processing gasifier. The constructor fixes the position, and tick re-checks the
 * block state each tick.
 */
package com.ralrero.sodamod.client;

import com.ralrero.sodamod.ModBlocks;
import com.ralrero.sodamod.ModSounds;
import com.ralrero.sodamod.block.GasifierBlock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GasifierRunningSound extends AbstractTickableSoundInstance {

    private final BlockPos pos;

    public GasifierRunningSound(BlockPos pos) {
        super(ModSounds.GASIFIER_RUNNING, SoundSource.BLOCKS, RandomSource.create());
        // Keeps its own immutable copy, so a mutable position passed in can't later move the
        // sound.
        this.pos = pos.immutable();
        this.looping = true;
        this.attenuation = SoundInstance.Attenuation.LINEAR;
        this.volume = 0.3F;
        // Centres the sound in the block, e.g. block (10, 64, -3) plays at (10.5, 64.5, -2.5).
        this.x = pos.getX() + 0.5D;
        this.y = pos.getY() + 0.5D;
        this.z = pos.getZ() + 0.5D;
    }

    public BlockPos getPos() { return pos; }

    /** Called by the handler when the block is out of range or the level is gone. */
    public void requestStop() {
        this.stop();
    }

    @Override
    public void tick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) {
            this.stop();
            return;
        }
        BlockState state = mc.level.getBlockState(pos);
        // The block type is checked first so that PROCESSING is only read from a gasifier state.
        if (!state.is(ModBlocks.GASIFIER.get()) || !state.getValue(GasifierBlock.PROCESSING)) {
            this.stop();
        }
    }
}

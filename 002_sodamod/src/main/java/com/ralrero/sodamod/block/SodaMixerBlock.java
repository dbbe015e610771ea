/*
 * Soda mixer block. It creates a SodaMixerBlockEntity and opens that block entity's menu on
 * right-click. This block supplies no ticker.
 */
package com.ralrero.sodamod.block;

import com.ralrero.sodamod.blockentity.SodaMixerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// The Soda Mixer machine block; right-clicking it opens the mixer menu.
public class SodaMixerBlock extends Block implements EntityBlock {

    public SodaMixerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SodaMixerBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof SodaMixerBlockEntity mixer) {
            // The menu is opened only on the server. The position is sent along so the client can
            // locate the block entity.
            player.openMenu(mixer, pos);
        }
        // Returns SUCCESS on both sides, so the client also counts the click as handled.
        return InteractionResult.SUCCESS;
    }
}

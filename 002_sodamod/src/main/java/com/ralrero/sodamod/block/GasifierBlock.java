/*
 * Gasifier block with two boolean state properties. The block entity's server tick keeps them in
 * step with burning and filling. Only server levels get a ticker. Right-clicking opens the block
 * entity's menu and passes the block position, so the client menu can find the same block entity.
 */
package com.ralrero.sodamod.block;

import com.ralrero.sodamod.ModBlockEntities;
import com.ralrero.sodamod.blockentity.GasifierBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

// The Gasifier machine block. Burns fuel to fill empty CO2 canisters,
// ticking its block entity on the server.
public class GasifierBlock extends Block implements EntityBlock {

    // LIT: fuel is burning (also drives the light level).
    // PROCESSING: a canister is being filled (drives the running sound).
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    /**
     * Both properties start false. serverTick sets them from the block entity whenever they
     * differ.
     */
    public static final BooleanProperty PROCESSING = BooleanProperty.create("processing");

    public GasifierBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LIT, false).setValue(PROCESSING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT, PROCESSING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GasifierBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client and none for a mismatched block entity type, so the
        // cast below only ever sees gasifiers.
        if (level.isClientSide() || type != ModBlockEntities.GASIFIER.get()) {
            return null;
        }
        return (lvl, p, st, be) -> GasifierBlockEntity.serverTick(lvl, p, st, (GasifierBlockEntity) be);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof GasifierBlockEntity gasifier) {
            // Passing pos writes it into the open-menu data, which GasifierMenu's client
            // constructor reads back with readBlockPos.
            player.openMenu(gasifier, pos);
        }
        // Returns SUCCESS on both sides, so the client treats the click as handled even though
        // only the server opens the menu.
        return InteractionResult.SUCCESS;
    }
}

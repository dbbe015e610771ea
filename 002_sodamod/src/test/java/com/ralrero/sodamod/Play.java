/*
 * Test harness that boots the game, places a block at P and opens its menu. It then drives that
 * menu through the server player and its screen through the client. start must run first: it sets
 * mc, lv and pl, which every other helper reads, and it fails unless a container screen opened.
 */
package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Supplier;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;

abstract class Play {
    static final BlockPos P = new BlockPos(1, 0, 0);
    Minecraft mc;
    ServerLevel lv;
    ServerPlayer pl;

    void start(Supplier<? extends Block> b) {
        mc = Main.launch();
        lv = mc.getSingleplayerServer().overworld();
        pl = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        if (b == null) return;
        lv.setBlock(P, b.get().defaultBlockState(), 3);
        lv.getBlockState(P).useWithoutItem(lv, pl, new BlockHitResult(P));
        assertInstanceOf(AbstractContainerScreen.class, mc.screen);
    }

    <T> T be() { return (T) lv.getBlockEntity(P); }
    ItemStack slot(int i) { return pl.containerMenu.getSlot(i).getItem(); }
    void out(int i) { pl.containerMenu.quickMoveStack(pl, i); }

    /**
     * Each item is put in inventory slot 9 and shift-clicked from menu index size minus 36, the
     * first of the player slots at the menu's end; a menu of 41 slots gives index 5. Anything left
     * unmoved is overwritten by the next item.
     */
    void shift(int n, ItemLike... its) {
        for (var it : its) {
            pl.getInventory().setItem(9, new ItemStack(it, n));
            out(pl.containerMenu.slots.size() - 36);
        }
    }

    void click(int x, int y) {
        Main.tick(1);
        var s = (AbstractContainerScreen<?>) mc.screen;
        s.mouseClicked(s.getGuiLeft() + x, s.getGuiTop() + y, 0);
    }

    /**
     * Sums the widths of the recorded blits whose texture path ends with tex. A growing arrow
     * therefore gives a growing number, and a texture that was not drawn gives 0.
     */
    int drawn(String tex) {
        var g = new GuiGraphicsExtractor();
        mc.screen.render(g, 0, 0, 0f);
        return g.blits.stream().filter(b -> b.texture().getPath().endsWith(tex)).mapToInt(b -> b.width()).sum();
    }

    void counts(int n, ItemLike... its) {
        var v = pl.getInventory();
        // Only slots 0 to 35 are counted.
        for (var it : its) assertEquals(n, IntStream.range(0, 36).map(i -> v.getItem(i).is(it.asItem()) ? v.getItem(i).getCount() : 0).sum(), it.toString());
    }

    static void is(ItemStack s, ItemLike it, int n) { assertEquals(new ItemStack(it, n).toString(), s.toString()); }

    <T extends BlockEntity> T reload(T fresh) {
        var r = lv.registryAccess();
        // Saving the fresh entity again must give the same text, so a field that load skips shows
        // up. The entity in the level is left as it was.
        var t = lv.getBlockEntity(P).saveWithoutMetadata(r);
        fresh.loadWithComponents(t, r);
        assertEquals(t.toString(), fresh.saveWithoutMetadata(r).toString());
        return fresh;
    }
}

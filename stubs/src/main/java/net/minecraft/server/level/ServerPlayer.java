// Stand-in for the game's ServerPlayer: opens menus on the one client and keeps them in sync each tick.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** Makes the server menu, sends the position as extra data, and the client opens its copy and screen. */
    @Override
    public void openMenu(MenuProvider provider, BlockPos pos) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraData.writeBlockPos(pos);
        // The client's menu is made in-process and fed through this synchronizer, whereas the game
        // sends a packet and syncs over the network.
        AbstractContainerMenu clientMenu = MenuScreens.create(menu.getType(), Minecraft.getInstance(), containerCounter, provider.getDisplayName(), extraData);
        menu.setSynchronizer(new ContainerSynchronizer() {
            @Override public void sendSlotChange(AbstractContainerMenu from, int slot, ItemStack stack) { clientMenu.setItem(slot, 0, stack); }
            @Override public void sendDataChange(AbstractContainerMenu from, int id, int value) { clientMenu.setData(id, value); }
        });
        containerMenu = menu;
        menu.broadcastChanges();
    }

    @Override
    public void tick() {
        super.tick();
        // Unlike the game's tick, stillValid is never checked here, so the menu is not closed when
        // it stops being valid.
        if (containerMenu != null) containerMenu.broadcastChanges();
    }
}

// Stand-in for the game's MultiPlayerGameMode: hands the client's menu clicks to the integrated server's player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    public final ServerPlayer serverPlayer;

    public MultiPlayerGameMode(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        // Calls the server menu directly, where the game sends a packet.
        if (menu != null && menu.containerId == containerId && menu.clickMenuButton(serverPlayer, buttonId)) menu.broadcastChanges();
    }
}

// Stand-in for the game's LocalPlayer: closing its menu closes the server's too.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public void closeContainer() {
        Minecraft minecraft = Minecraft.getInstance();
        // Closes the server menu directly; the game sends a packet.
        minecraft.gameMode.serverPlayer.closeContainer();
        super.closeContainer();
        minecraft.setScreen(null);
    }
}

// Stand-in for the game's MinecraftServer: one level and one player; each tick runs the level, the player and ServerTickEvent.Post.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
        playerList.getPlayers().add(new ServerPlayer(overworld));
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }

    public void tickServer() {
        overworld.tick();
        playerList.getPlayers().forEach(ServerPlayer::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}

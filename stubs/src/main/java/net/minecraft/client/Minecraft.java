// Stand-in for the game's Minecraft client: a client level and player beside the integrated server, screens, sounds and client ticks.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;
    private final MinecraftServer singleplayerServer;
    private final SoundManager soundManager = new SoundManager();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final ClientLevel level = new ClientLevel();
    public final LocalPlayer player = new LocalPlayer(level);
    public final MultiPlayerGameMode gameMode;
    @Nullable
    public Screen screen;

    public Minecraft(MinecraftServer server) {
        this.singleplayerServer = server;
        this.gameMode = new MultiPlayerGameMode(server.getPlayerList().getPlayers().get(0));
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }
    public SoundManager getSoundManager() { return soundManager; }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        // Screens are initialised at a fixed 427 by 240 here, where the game uses the window's
        // GUI-scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }

    public void tick() {
        soundManager.tick();
        // Only ClientTickEvent.Post is posted; the game also posts Pre.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}

package com.ralrero.sodamod.client;

import com.ralrero.sodamod.ModBlocks;
import com.ralrero.sodamod.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Client-side effect in the style of a Totem of Undying activation: totem
 * particles around the player, the Undying save sound, and an item-activation
 * pop-up of the Graveyard.
 */
@OnlyIn(Dist.CLIENT)
public class UndyingSaveClient {

    public static void play() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) {
            return;
        }

        // Vanilla's Totem of Undying particles, with the mod's own save sound.
        mc.particleEngine.createTrackingEmitter(player, ParticleTypes.TOTEM_OF_UNDYING, 30);
        mc.level.playLocalSound(player.getX(), player.getY(), player.getZ(), ModSounds.UNDYING_SAVE, player.getSoundSource(), 1.0F, 1.0F, false);

        // Shows the Graveyard with the same on-screen animation a used totem gets.
        mc.gameRenderer.displayItemActivation(new ItemStack(ModBlocks.GRAVEYARD.get()));
    }
}

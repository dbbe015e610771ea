package com.ralrero.sodamod.effect;

import com.ralrero.sodamod.ModEffects;
import com.ralrero.sodamod.network.UndyingSavePayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Saves a player with the Undying effect from death: the death is cancelled,
 * the player keeps one health point, the effect is used up and the client
 * plays the totem-style animation.
 */
public class UndyingDeathHandler {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && player.hasEffect(ModEffects.UNDYING)) {
            event.setCanceled(true);
            player.setHealth(1.0F);
            player.removeEffect(ModEffects.UNDYING);
            PacketDistributor.sendToPlayer(player, new UndyingSavePayload());
        }
    }
}

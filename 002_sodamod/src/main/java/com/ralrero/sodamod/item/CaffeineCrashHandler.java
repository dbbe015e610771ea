package com.ralrero.sodamod.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

// Server-side tracking for the caffeine crash. When a soda's effects run out
// at their scheduled end, a Nausea + Slowness comedown is applied. If the
// effects disappear well before the scheduled end, or are still present when
// it arrives, no comedown happens.
public class CaffeineCrashHandler {
    // effects: the effects whose continuous run we track
    // expiryTick: game time when the comedown fires
    // graveyard: graveyard cocktails get a worse (longer, harder) crash
    private record ScheduledCrash(Set<Holder<MobEffect>> effects, long expiryTick, boolean graveyard) {}

    // Keyed by player; one pending crash per player (the latest schedule wins).
    private static final Map<UUID, ScheduledCrash> SCHEDULED = new HashMap<>();

    // Schedules the comedown for the end of a soda effect.
    public static void schedule(ServerPlayer player, MobEffectInstance sodaEffect) {
        SCHEDULED.put(player.getUUID(), new ScheduledCrash(
                Set.of(sodaEffect.getEffect()),
                player.level().getGameTime() + sodaEffect.getDuration(),
                false));
    }

    // Schedules a graveyard-cocktail crash covering every effect the cocktail
    // granted, firing when the longest of them ends.
    public static void scheduleGraveyard(ServerPlayer player, List<MobEffectInstance> sodaEffects) {
        Set<Holder<MobEffect>> effects = new HashSet<>();
        long now = player.level().getGameTime();
        long expiry = now;
        for (MobEffectInstance effect : sodaEffects) {
            effects.add(effect.getEffect());
            expiry = Math.max(expiry, now + effect.getDuration());
        }
        SCHEDULED.put(player.getUUID(), new ScheduledCrash(Set.copyOf(effects), expiry, true));
    }

    // Cancels any pending crash for the player.
    public static void cancel(ServerPlayer player) {
        SCHEDULED.remove(player.getUUID());
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (SCHEDULED.isEmpty()) return;

        long now = event.getServer().overworld().getGameTime();
        Iterator<Map.Entry<UUID, ScheduledCrash>> it = SCHEDULED.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<UUID, ScheduledCrash> entry = it.next();
            ServerPlayer player = event.getServer().getPlayerList().getPlayer(entry.getKey());
            if (player == null || player.isDeadOrDying()) {
                it.remove();
                continue;
            }

            boolean hasAny = entry.getValue().effects().stream().anyMatch(player::hasEffect);

            if (!hasAny && now < entry.getValue().expiryTick() - 100L) {
                // Effects were removed well before their scheduled end: no crash.
                it.remove();
                continue;
            }

            if (now < entry.getValue().expiryTick()) continue;

            it.remove();
            if (hasAny) continue; // still active at the scheduled end: no crash
            if (entry.getValue().graveyard()) {
                player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 0));          // 3s
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 2)); // 10s, Slowness III
            } else {
                player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 20, 0));          // 1s
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 0)); // 5s, Slowness I
            }
        }
    }
}

/*
 * Drinks sodas as the player and checks the effects, the empty can and the caffeine crash that
 * follows when the effects run out. It also covers creative mode and the Undying rescue. Each test
 * starts a game with no machine placed, then ticks the world to the moments where effects end.
 */
package com.ralrero.sodamod;

import static com.ralrero.sodamod.ModBlocks.*;
import static net.minecraft.client.main.Main.tick;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.Test;

class DrinkTest extends Play {
    /**
     * Replaces hotbar slot 0 with the drink, starts using it and ticks 32, the drink's use time,
     * so the drink is finished.
     */
    void drink(ItemLike it) {
        pl.getInventory().setItem(0, new ItemStack(it));
        pl.getItemInHand(MAIN_HAND).use(lv, pl, MAIN_HAND);
        tick(32);
    }

    void fx(Holder<MobEffect> h, int d, int a) {
        var e = pl.getEffect(h);
        // Compares duration and amplifier as one string, with "none" for an absent effect, so a
        // failure shows both values.
        assertEquals(d + "/" + a, e == null ? "none" : e.getDuration() + "/" + e.getAmplifier());
    }

    @Test // Cocoa Cola: Haste, an empty can, then Nausea 20 + Slowness I when Haste ends
    void cola() {
        start(null);
        drink(COCOA_COLA);
        fx(DIG_SPEED, 4800, 0);
        is(pl.getItemInHand(MAIN_HAND), SODA_CAN_EMPTY, 1);
        // Haste runs 4800 ticks. One tick short there is no crash yet; on tick 4800 Haste is gone
        // and the full-length Nausea and Slowness apply.
        tick(4799);
        assertFalse(pl.hasEffect(CONFUSION));
        tick(1);
        assertFalse(pl.hasEffect(DIG_SPEED));
        fx(CONFUSION, 20, 0);
        fx(MOVEMENT_SLOWDOWN, 100, 0);
    }

    @Test // Graveyard: nine effects, then Nausea 60 + Slowness III when the longest ends
    void graveyard() {
        start(null);
        drink(GRAVEYARD);
        for (var h : List.of(DIG_SPEED, FIRE_RESISTANCE, JUMP, MOVEMENT_SPEED, ABSORPTION, DAMAGE_RESISTANCE, REGENERATION, NIGHT_VISION, ModEffects.UNDYING))
            assertTrue(pl.hasEffect(h));
        // The longest cocktail effect also ends at 4800, and the harder crash begins then.
        tick(4799);
        assertFalse(pl.hasEffect(CONFUSION));
        tick(1);
        fx(CONFUSION, 60, 0);
        fx(MOVEMENT_SLOWDOWN, 200, 2);
    }

    @Test // flat soda: no effect, a can; effect removed early or still present at the end: no crash
    void noCrash() {
        start(null);
        drink(COCOA_COLA_FLAT);
        is(pl.getItemInHand(MAIN_HAND), SODA_CAN_EMPTY, 1);
        assertFalse(pl.hasEffect(DIG_SPEED));
        drink(COCOA_COLA);
        // Haste is removed about 4800 ticks before its end, far more than the 100-tick margin, so
        // the pending crash is dropped.
        pl.removeEffect(DIG_SPEED);
        tick(4800);
        assertFalse(pl.hasEffect(CONFUSION));
        drink(COCOA_COLA);
        // A longer Haste is still active when the scheduled end arrives, so this crash is skipped
        // too.
        pl.addEffect(new MobEffectInstance(DIG_SPEED, 9600, 0));
        tick(4800);
        assertFalse(pl.hasEffect(CONFUSION));
    }

    @Test // creative mode keeps the soda, as it keeps a potion
    void creative() {
        start(null);
        // instabuild gives infinite materials, so the soda is kept and no can is made.
        pl.getAbilities().instabuild = true;
        pl.getInventory().setItem(0, new ItemStack(COCOA_COLA_FLAT));
        pl.getItemInHand(MAIN_HAND).use(lv, pl, MAIN_HAND);
        tick(32);
        is(pl.getItemInHand(MAIN_HAND), COCOA_COLA_FLAT, 1);
        counts(0, SODA_CAN_EMPTY);
    }

    @Test // Undying saves once from lethal damage with the totem show; the next lethal hit kills
    void undying() {
        start(null);
        drink(GRAVEYARD);
        // 100 damage is lethal, so only the Undying effect can keep the player alive.
        pl.hurt(pl.damageSources().generic(), 100f);
        assertFalse(pl.isDeadOrDying());
        assertEquals(1f, pl.getHealth());
        assertFalse(pl.hasEffect(ModEffects.UNDYING));
        assertEquals(List.of(ParticleTypes.TOTEM_OF_UNDYING), mc.particleEngine.emitters);
        assertTrue(mc.getSoundManager().played.contains(SoundEvents.TOTEM_USE));
        is(mc.gameRenderer.itemActivations.get(0), GRAVEYARD, 1);
        pl.hurt(pl.damageSources().generic(), 100f);
        assertTrue(pl.isDeadOrDying());
        // The second death has no effect to stop it, so no second totem particle emitter appears.
        assertEquals(1, mc.particleEngine.emitters.size());
    }
}

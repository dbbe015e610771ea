/*
 * Soda-drinking tests driven through the real item-use path and game ticks. They check the effects
 * granted and the crash of Nausea and Slowness after the main effect runs out. They also cover
 * creative mode keeping the soda and the one-time rescue by Undying with its client feedback.
 */
package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DrinkTest extends Play {
    void drink(Item soda) {
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(soda));
        player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
        // Drinking takes 32 ticks: after 31 the soda is still in hand, and the 32nd tick swaps it
        // for an empty can.
        Main.tick(31);
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(soda), "still drinking");
        Main.tick(1);
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(ModBlocks.SODA_CAN_EMPTY.get()));
    }

    void assertEffect(Holder<MobEffect> effect, int duration, int amplifier) {
        MobEffectInstance instance = player.getEffect(effect);
        assertTrue(instance != null && instance.getDuration() == duration && instance.getAmplifier() == amplifier);
    }

    @Test
    void cocoaColaThenItsCrash() {
        drink(ModBlocks.COCOA_COLA.get());
        assertTrue(mc.getSoundManager().played.contains(ModSounds.SODA_CRACK));
        assertEffect(MobEffects.HASTE, 4800, 0);
        // 4799 ticks leave Haste one tick from its 4800-tick end, so there is no Nausea yet. The
        // next tick ends Haste and starts the crash.
        Main.tick(4799);
        assertFalse(player.hasEffect(MobEffects.NAUSEA));
        Main.tick(1);
        assertFalse(player.hasEffect(MobEffects.HASTE));
        assertEffect(MobEffects.NAUSEA, 20, 0);
        assertEffect(MobEffects.SLOWNESS, 100, 0);
    }

    @Test
    void graveyardGivesAllNineThenTheHarderCrash() {
        drink(ModBlocks.GRAVEYARD.get());
        for (Holder<MobEffect> effect : new Holder[] {MobEffects.HASTE, MobEffects.FIRE_RESISTANCE, MobEffects.JUMP_BOOST, MobEffects.SPEED,
                MobEffects.ABSORPTION, MobEffects.RESISTANCE, MobEffects.REGENERATION, MobEffects.NIGHT_VISION, ModEffects.UNDYING}) {
            assertTrue(player.hasEffect(effect));
        }
        // Graveyard's crash is longer and stronger than Cocoa Cola's: Nausea for 60 ticks and
        // Slowness for 200 at amplifier 2.
        Main.tick(4800);
        assertEffect(MobEffects.NAUSEA, 60, 0);
        assertEffect(MobEffects.SLOWNESS, 200, 2);
    }

    @Test
    void noCrashWhenRemovedEarlyOrStillActive() {
        drink(ModBlocks.COCOA_COLA.get());
        Main.tick(100);
        // Removing Haste by hand before it runs out must not trigger the crash.
        player.removeEffect(MobEffects.HASTE);
        Main.tick(4800);
        assertFalse(player.hasEffect(MobEffects.NAUSEA), "removed early");
        drink(ModBlocks.DR_BLAZE.get());
        Main.tick(4000);
        // A second Fire Resistance is added 4000 ticks in, and the test expects no crash up to
        // 6100 ticks after drinking.
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 2000, 0));
        Main.tick(2100);
        assertFalse(player.hasEffect(MobEffects.NAUSEA) || player.hasEffect(MobEffects.SLOWNESS), "still active");
        drink(ModBlocks.DR_BLAZE_FLAT.get());
        // The flat variant grants neither Fire Resistance nor a crash.
        Main.tick(5000);
        assertFalse(player.hasEffect(MobEffects.FIRE_RESISTANCE) || player.hasEffect(MobEffects.NAUSEA), "flat");
    }

    @Test
    void creativeKeepsTheSoda() {
        // instabuild gives the player infinite materials, the case in which FlatSodaItem hands
        // back the stack unused and adds no can.
        player.getAbilities().instabuild = true;
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(ModBlocks.COCOA_COLA_FLAT.get()));
        player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
        Main.tick(32);
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(ModBlocks.COCOA_COLA_FLAT.get()) && count(ModBlocks.SODA_CAN_EMPTY.get()) == 0);
    }

    @Test
    void undyingSavesOnce() {
        drink(ModBlocks.GRAVEYARD.get());
        player.hurt(player.damageSources().generic(), 100F);
        // UndyingDeathHandler cancels the death, leaves 1 health and removes Undying. The client
        // then shows totem particles, plays the save sound and pops up the Graveyard.
        assertEquals(1F, player.getHealth());
        assertFalse(player.hasEffect(ModEffects.UNDYING));
        assertTrue(mc.particleEngine.emitters.contains(ParticleTypes.TOTEM_OF_UNDYING));
        assertTrue(mc.getSoundManager().played.contains(ModSounds.UNDYING_SAVE));
        assertTrue(mc.gameRenderer.itemActivations.get(0).is(ModBlocks.GRAVEYARD.get()));
        player.hurt(player.damageSources().generic(), 100F);
        // With Undying used up, the second lethal hit kills.
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void withoutUndyingThePlayerDies() {
        player.hurt(player.damageSources().generic(), 100F);
        assertTrue(player.isDeadOrDying());
        // Without the effect there is no rescue and no item pop-up.
        assertTrue(mc.gameRenderer.itemActivations.isEmpty());
    }
}

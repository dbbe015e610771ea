/*
 * Registers the mod's "undying" mob effect with the game's mob effect registry, under the mod's
 * own namespace.
 */
package com.ralrero.sodamod;

import com.ralrero.sodamod.effect.UndyingEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    /**
     * Entries exist only after this register is attached to the mod event bus.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, RalreroSoda.MODID);

    /**
     * The UndyingEffect constructor is deferred, so the effect is built during registration rather
     * than at class load.
     */
    public static final DeferredHolder<MobEffect, UndyingEffect> UNDYING =
            MOB_EFFECTS.register("undying", UndyingEffect::new);
}

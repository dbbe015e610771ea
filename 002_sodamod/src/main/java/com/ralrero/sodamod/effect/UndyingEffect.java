package com.ralrero.sodamod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// Undying: the next death is cancelled, like a Totem of Undying. The effect
// itself does nothing; UndyingDeathHandler acts on it.
public class UndyingEffect extends MobEffect {
    public UndyingEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x9064D4);
    }
}

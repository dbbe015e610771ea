// Stand-in for the game's MobEffects, under both lines' names (26.1 first, the 1.21.1 name beside it).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Effects are direct holders with no registry key, unlike the game's registered references; each
 * paired name shares one holder, so both names compare equal.
 */
public class MobEffects {
    public static final Holder<MobEffect> HASTE = register(MobEffectCategory.BENEFICIAL, 0xD9C043);
    public static final Holder<MobEffect> DIG_SPEED = HASTE;
    public static final Holder<MobEffect> FIRE_RESISTANCE = register(MobEffectCategory.BENEFICIAL, 0xFF9900);
    public static final Holder<MobEffect> JUMP_BOOST = register(MobEffectCategory.BENEFICIAL, 0xFDFF84);
    public static final Holder<MobEffect> JUMP = JUMP_BOOST;
    public static final Holder<MobEffect> SPEED = register(MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final Holder<MobEffect> MOVEMENT_SPEED = SPEED;
    public static final Holder<MobEffect> ABSORPTION = register(MobEffectCategory.BENEFICIAL, 0x2552A5);
    public static final Holder<MobEffect> RESISTANCE = register(MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = RESISTANCE;
    public static final Holder<MobEffect> REGENERATION = register(MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final Holder<MobEffect> NIGHT_VISION = register(MobEffectCategory.BENEFICIAL, 0xC2FF66);
    public static final Holder<MobEffect> NAUSEA = register(MobEffectCategory.HARMFUL, 0x551D4A);
    public static final Holder<MobEffect> CONFUSION = NAUSEA;
    public static final Holder<MobEffect> SLOWNESS = register(MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = SLOWNESS;

    private static Holder<MobEffect> register(MobEffectCategory category, int color) {
        return Holder.direct(new MobEffect(category, color));
    }
}

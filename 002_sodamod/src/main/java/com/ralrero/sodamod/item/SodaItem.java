/*
 * Drinking a soda on the server gives the player a new copy of each stored effect and then has
 * CaffeineCrashHandler schedule the comedown; client-side use and non-player drinkers only get the
 * parent's handling. The public constructors pick the crash: one effect gets the normal crash, a
 * list gets the graveyard crash timed to its longest effect. The name is drawn in the stored
 * colour.
 */
package com.ralrero.sodamod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A carbonated soda: drinking it grants its effects and schedules the
// caffeine crash. The name is shown in the soda's colour.
public class SodaItem extends FlatSodaItem {
    private final List<MobEffectInstance> effects;
    private final boolean graveyard; // the list form (Graveyard) gets the graveyard crash
    private final int colour;

    public SodaItem(Item.Properties properties, MobEffectInstance effect, int colour) {
        this(properties, List.of(effect), colour, false);
    }

    public SodaItem(Item.Properties properties, List<MobEffectInstance> effects, int colour) {
        this(properties, effects, colour, true);
    }

    private SodaItem(Item.Properties properties, List<MobEffectInstance> effects, int colour, boolean graveyard) {
        super(properties);
        this.effects = effects;
        this.colour = colour;
        this.graveyard = graveyard;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide() && entity instanceof ServerPlayer player) {
            for (MobEffectInstance effect : effects) {
                // A fresh instance per drink, so the player's ticking effect never counts down the
                // stored template.
                player.addEffect(new MobEffectInstance(effect));
            }
            if (graveyard) {
                CaffeineCrashHandler.scheduleGraveyard(player, effects);
            } else {
                // The single-effect constructor wraps its effect in a one-element list, so index 0
                // always exists here.
                CaffeineCrashHandler.schedule(player, effects.get(0));
            }
        }
        return super.finishUsingItem(stack, level, entity);
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId()).withColor(colour);
    }
}

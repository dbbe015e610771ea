/*
 * Drinkable carbonated soda. Using it plays a can-opening sound before the inherited use behaviour
 * runs. When a drink finishes on the server, the player gets a fresh copy of every stored effect,
 * and the effects go to CaffeineCrashHandler for the later crash. Both public constructors feed
 * one private constructor. It records whether the list form was used, and that flag picks which
 * crash scheduler runs.
 */
package com.ralrero.sodamod.item;

import com.ralrero.sodamod.ModSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A carbonated soda: drinking it grants its effects and schedules the
 * caffeine crash. The name is shown in the soda's colour.
 */
public class SodaItem extends FlatSodaItem {

    /**
     * Template effects. For a single-effect soda this holds exactly one entry, which the
     * non-graveyard crash path reads as index 0.
     */
    private final List<MobEffectInstance> effects;
    /** The Graveyard cocktail (list form) gets the graveyard crash. */
    private final boolean graveyard;
    /**
     * RGB colour applied to the item name in getName.
     */
    private final int colour;

    /** A soda with a single effect. */
    public SodaItem(Item.Properties properties, MobEffectInstance effect, int colour) {
        this(properties, List.of(effect), colour, false);
    }

    /** The Graveyard: a cocktail of several effects. */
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
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Plays on each use call, before the inherited behaviour runs.
        player.playSound(ModSounds.SODA_CRACK, 1.0F, 1.0F);
        return super.use(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide() && entity instanceof ServerPlayer player) {
            for (MobEffectInstance effect : effects) {
                // A new instance per drink, so the player never holds the template objects kept in
                // this shared list.
                player.addEffect(new MobEffectInstance(effect));
            }
            // Graveyard sodas pass the whole list. Every other soda passes only its one effect.
            if (graveyard) {
                CaffeineCrashHandler.scheduleGraveyard(player, effects);
            } else {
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

/*
 * Registers five sound events and publishes them through static fields. The fields stay null until
 * the sound event registry fires. Code that plays one of these sounds must therefore run after
 * registration, or it will pass null.
 */
package com.ralrero.sodamod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The annotation makes the event bus find and call the static handler below, with no manual
 * listener setup.
 */
@EventBusSubscriber(modid = RalreroSoda.MODID)
public class ModSounds {

    /**
     * Assigned inside the registration callback below, and null before then.
     */
    public static SoundEvent MIXER_BUTTON;
    public static SoundEvent GASIFIER_RUNNING;
    public static SoundEvent CARBONATOR_CO2;
    public static SoundEvent SODA_CRACK;
    public static SoundEvent UNDYING_SAVE;

    /**
     * RegisterEvent fires once per registry, but event.register runs its consumer only for the
     * sound event registry, so the body runs just once.
     */
    @SubscribeEvent
    public static void registerSounds(RegisterEvent event) {
        // Each sound builds its id, creates the event, stores it in its field, then registers it
        // under that same id.
        event.register(Registries.SOUND_EVENT, helper -> {
            Identifier idMixerButton = Identifier.fromNamespaceAndPath(RalreroSoda.MODID, "mixer_button");
            // A variable range event takes its hearing distance from the volume it is played at,
            // not from a fixed range.
            MIXER_BUTTON = SoundEvent.createVariableRangeEvent(idMixerButton);
            helper.register(idMixerButton, MIXER_BUTTON);

            Identifier idGasifierRunning = Identifier.fromNamespaceAndPath(RalreroSoda.MODID, "gasifier_running");
            GASIFIER_RUNNING = SoundEvent.createVariableRangeEvent(idGasifierRunning);
            helper.register(idGasifierRunning, GASIFIER_RUNNING);

            Identifier idCo2 = Identifier.fromNamespaceAndPath(RalreroSoda.MODID, "carbonator_co2");
            CARBONATOR_CO2 = SoundEvent.createVariableRangeEvent(idCo2);
            helper.register(idCo2, CARBONATOR_CO2);

            Identifier idSodaCrack = Identifier.fromNamespaceAndPath(RalreroSoda.MODID, "soda_crack");
            SODA_CRACK = SoundEvent.createVariableRangeEvent(idSodaCrack);
            helper.register(idSodaCrack, SODA_CRACK);

            // The undying sound follows the same three steps, under the id "undying_save".
            Identifier idUndyingSave = Identifier.fromNamespaceAndPath(RalreroSoda.MODID, "undying_save");
            UNDYING_SAVE = SoundEvent.createVariableRangeEvent(idUndyingSave);
            helper.register(idUndyingSave, UNDYING_SAVE);
        });
    }
}

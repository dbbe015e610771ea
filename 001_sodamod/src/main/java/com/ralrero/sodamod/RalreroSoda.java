/*
 * Entry point for the mod: the loader builds this class with the mod event bus, and the
 * constructor attaches every registry, listener and game-bus handler to it. Blocks, items, block
 * entities, menus and effects are registered first, so later events can resolve them. A single
 * server-to-client payload triggers a client-side effect, the creative-tab listener files items
 * into three vanilla tabs, and a client-only nested class binds each menu type to its screen.
 */
package com.ralrero.sodamod;

import com.ralrero.sodamod.client.UndyingSaveClient;
import com.ralrero.sodamod.effect.UndyingDeathHandler;
import com.ralrero.sodamod.item.CaffeineCrashHandler;
import com.ralrero.sodamod.network.UndyingSavePayload;
import com.ralrero.sodamod.screen.CarbonatorScreen;
import com.ralrero.sodamod.screen.GasifierScreen;
import com.ralrero.sodamod.screen.SodaMixerScreen;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

@Mod(RalreroSoda.MODID)
public class RalreroSoda {
    public static final String MODID = "ralrero_soda";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The deferred registers must be attached in the constructor, before the registry events fire,
     * or their entries never exist.
     */
    public RalreroSoda(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);

        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::registerPayloads);

        // Passing a class rather than an instance makes the game bus pick up its static subscriber
        // methods.
        NeoForge.EVENT_BUS.register(CaffeineCrashHandler.class);
        NeoForge.EVENT_BUS.register(UndyingDeathHandler.class);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The string is this registrar's protocol version, and it applies to every payload
        // registered below.
        PayloadRegistrar registrar = event.registrar("1");
        // The payload travels only from server to client. enqueueWork defers the call onto the
        // client's main thread instead of running it on the network thread that decodes the
        // packet.
        registrar.playToClient(
                UndyingSavePayload.TYPE,
                UndyingSavePayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> UndyingSaveClient.play())
        );
    }

    /**
     * The event fires once for each tab being built, so each branch matches one tab, and accept
     * order sets display order within it.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(ModBlocks.SODA_MIXER_ITEM);
            event.accept(ModBlocks.GASIFIER_ITEM);
            event.accept(ModBlocks.CARBONATOR_ITEM);
        }
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModBlocks.SODA_CAN_EMPTY);
            event.accept(ModBlocks.CO2_CANISTER_EMPTY);
            event.accept(ModBlocks.CO2_CANISTER_FULL);
        }
        // Each drink is listed flat first and then carbonated, so the two versions sit side by
        // side in the tab.
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            event.accept(ModBlocks.COCOA_COLA_FLAT);
            event.accept(ModBlocks.COCOA_COLA);
            event.accept(ModBlocks.DR_BLAZE_FLAT);
            event.accept(ModBlocks.DR_BLAZE);
            event.accept(ModBlocks.PHANTA_SLIME_FLAT);
            event.accept(ModBlocks.PHANTA_SLIME);
            event.accept(ModBlocks.MOUNTAIN_CREEPER_FLAT);
            event.accept(ModBlocks.MOUNTAIN_CREEPER);
            event.accept(ModBlocks.PHANTA_ORANGE_FLAT);
            event.accept(ModBlocks.PHANTA_ORANGE);
            event.accept(ModBlocks.SPRUCE_BEER_FLAT);
            event.accept(ModBlocks.SPRUCE_BEER);
            event.accept(ModBlocks.PHANTA_CREAM_FLAT);
            event.accept(ModBlocks.PHANTA_CREAM);
            event.accept(ModBlocks.PHANTA_GRAPE_FLAT);
            event.accept(ModBlocks.PHANTA_GRAPE);
            event.accept(ModBlocks.GRAVEYARD);
        }
    }

    /** Screens are client-only: a dedicated server never loads this class. */
    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * The lambdas run when a menu of that type opens on the client, building the matching
         * screen from the menu, inventory and title.
         */
        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            event.register(ModMenuTypes.SODA_MIXER.get(), (menu, playerInventory, title) ->
                    new SodaMixerScreen(menu, playerInventory, title));
            event.register(ModMenuTypes.GASIFIER.get(), (menu, playerInventory, title) ->
                    new GasifierScreen(menu, playerInventory, title));
            event.register(ModMenuTypes.CARBONATOR.get(), (menu, playerInventory, title) ->
                    new CarbonatorScreen(menu, playerInventory, title));
        }
    }
}

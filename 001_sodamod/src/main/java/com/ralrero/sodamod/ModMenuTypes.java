/*
 * Registers the menu types for the three machines. Each uses a NeoForge factory that receives the
 * window id, the player's inventory and a buffer of extra data sent when the menu opens. The
 * client builds its copy of the menu from that buffer.
 */
package com.ralrero.sodamod;

import com.ralrero.sodamod.menu.CarbonatorMenu;
import com.ralrero.sodamod.menu.GasifierMenu;
import com.ralrero.sodamod.menu.SodaMixerMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(BuiltInRegistries.MENU, RalreroSoda.MODID);

    /**
     * The lambda forwards all three arguments unchanged, so SodaMixerMenu must accept the buffer
     * and read it in the order the server wrote it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SodaMixerMenu>> SODA_MIXER =
            MENU_TYPES.register("soda_mixer", () -> IMenuTypeExtension.create(
                    (windowId, inv, data) -> new SodaMixerMenu(windowId, inv, data)));

    /**
     * The gasifier menu is built the same way, from the window id, the player's inventory and the
     * buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<GasifierMenu>> GASIFIER =
            MENU_TYPES.register("gasifier", () -> IMenuTypeExtension.create(
                    (windowId, inv, data) -> new GasifierMenu(windowId, inv, data)));

    /**
     * The carbonator menu factory is identical in form.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CarbonatorMenu>> CARBONATOR =
            MENU_TYPES.register("carbonator", () -> IMenuTypeExtension.create(
                    (windowId, inv, data) -> new CarbonatorMenu(windowId, inv, data)));
}

// Stand-in for the game's SoundEvents: the vanilla sounds the 1.21.1 mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent TOTEM_USE = SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", "item.totem.use"));
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", "ui.button.click")));
}

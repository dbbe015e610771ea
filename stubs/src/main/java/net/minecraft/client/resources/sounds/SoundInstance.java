// Stand-in for the game's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public interface SoundInstance {
    SoundEvent getSoundEvent();

    enum Attenuation { NONE, LINEAR }
}

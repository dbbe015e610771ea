// Stand-in for the game's SoundManager: records every sound played and ticks the tickable ones until they stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;

public class SoundManager {
    public final List<SoundEvent> played = new ArrayList<>();
    public final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

    /**
     * Only the event is logged, whereas the game's manager hands the sound to its audio engine.
     */
    public void play(SoundInstance sound) {
        played.add(sound.getSoundEvent());
        if (sound instanceof AbstractTickableSoundInstance tickable) playing.add(tickable);
    }

    public void tick() {
        for (AbstractTickableSoundInstance sound : List.copyOf(playing)) {
            if (!sound.isStopped()) sound.tick();
        }
        playing.removeIf(AbstractTickableSoundInstance::isStopped);
    }
}

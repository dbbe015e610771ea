// Stand-in for the game's AbstractTickableSoundInstance: ticked by the sound manager until stopped.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    protected final SoundSource source;
    protected float volume = 1.0F;
    protected double x;
    protected double y;
    protected double z;
    protected boolean looping;
    protected SoundInstance.Attenuation attenuation = SoundInstance.Attenuation.LINEAR;
    private boolean stopped;

    /**
     * The random source is dropped here, whereas the game's sound instance keeps it.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
    }

    @Override public SoundEvent getSoundEvent() { return sound; }
    public boolean isStopped() { return stopped; }
    protected final void stop() { stopped = true; }

    public abstract void tick();
}

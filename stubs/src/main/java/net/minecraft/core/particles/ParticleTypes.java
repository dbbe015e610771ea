// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions TOTEM_OF_UNDYING = new ParticleOptions() {};
}

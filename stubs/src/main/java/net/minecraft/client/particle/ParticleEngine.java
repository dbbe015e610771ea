// Stand-in for the game's ParticleEngine: records the emitters it would make.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;

public class ParticleEngine {
    public final List<ParticleOptions> emitters = new ArrayList<>();

    public void createTrackingEmitter(Entity entity, ParticleOptions particle, int lifetime) { emitters.add(particle); }
}

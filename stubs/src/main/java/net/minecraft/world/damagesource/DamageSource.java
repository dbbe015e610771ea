// Stand-in for the game's DamageSource.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}

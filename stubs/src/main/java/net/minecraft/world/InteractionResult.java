// Stand-in for the game's InteractionResult (a class here, so the 1.21.1 InteractionResultHolder can be one).
package net.minecraft.world;

public class InteractionResult {
    public static final InteractionResult SUCCESS = new InteractionResult();
    public static final InteractionResult CONSUME = new InteractionResult();
    public static final InteractionResult PASS = new InteractionResult();

    protected InteractionResult() {
    }
}

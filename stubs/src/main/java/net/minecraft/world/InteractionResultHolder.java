// Stand-in for the game's 1.21.1 InteractionResultHolder; an InteractionResult, so each line's use() overrides the one hook.
package net.minecraft.world;

public class InteractionResultHolder<T> extends InteractionResult {
    private final T object;

    private InteractionResultHolder(T object) {
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> consume(T object) {
        return new InteractionResultHolder<>(object);
    }

    public T getObject() { return object; }
}

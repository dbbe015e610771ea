// Stand-in for NeoForge's RegisterEvent: fired once per registry on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
        if (registryKey.equals(registry.key())) consumer.accept(((Registry<T>) registry)::register);
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        /**
         * This stub's helper takes only a name, while NeoForge's helper can also register by
         * ResourceKey.
         */
        void register(Identifier name, T value);
    }
}

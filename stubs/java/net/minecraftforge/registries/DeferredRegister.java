// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister (host API), written from the mod's calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Collects modid:name suppliers and runs them, in order, when its registry's RegisterEvent fires. */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    /**
     * There is no getEntries accessor over this map, which Forge's DeferredRegister offers.
     */
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> registryKey, String modid) {
        return new DeferredRegister<>(ForgeRegistries.getRegistry(registryKey), modid);
    }

    /** Adds an entry; a name used twice is rejected. */
    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // Nothing stops a registration after the RegisterEvent has fired, which Forge's
        // DeferredRegister rejects with an IllegalStateException; here such an entry is simply
        // never registered.
        Objects.requireNonNull(supplier);
        ResourceLocation id = new ResourceLocation(modid, name);
        RegistryObject<I> object = new RegistryObject<>(id);
        for (RegistryObject<T> existing : entries.keySet()) {
            if (existing.getId().equals(id)) {
                throw new IllegalArgumentException("Duplicate registration " + name);
            }
        }
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    /** Listens on the (mod) bus for this registry's RegisterEvent. */
    public void register(IEventBus bus) {
        bus.register(new EventDispatcher(this));
    }

    private void addEntries(RegisterEvent event) {
        if (event.getRegistryKey() != registry.getRegistryKey()) {
            return;
        }
        entries.forEach((object, supplier) -> {
            T value = Objects.requireNonNull(supplier.get(), () -> "Supplier of " + object.getId() + " gave null");
            registry.register(object.getId(), value);
            object.updateReference(value);
        });
    }

    public static final class EventDispatcher {
        private final DeferredRegister<?> register;

        private EventDispatcher(DeferredRegister<?> register) {
            this.register = register;
        }

        @SubscribeEvent
        public void handleEvent(RegisterEvent event) {
            register.addEntries(event);
        }
    }
}

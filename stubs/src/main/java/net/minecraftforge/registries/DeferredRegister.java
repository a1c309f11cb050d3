// Part of the stand-in for Minecraft/Forge (see README): collects suppliers and creates the objects when RegisterEvent fires for its registry.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    // registries of the registers put on a bus, in that order (host.Loader fires BLOCKS, ITEMS, then these)
    public static final Set<IForgeRegistry<?>> ORDER = new LinkedHashSet<>();
    private final IForgeRegistry<T> registry;
    private final String namespace;
    private final List<RegistryObject<T>> entries = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(ForgeRegistries.get(key), namespace);
    }

    /**
     * Unlike Forge, which throws on a duplicate name or once RegisterEvent has fired, this stub
     * checks neither: a duplicate is created twice, and a late entry waits for another event.
     */
    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> o = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(namespace, name), supplier);
        entries.add((RegistryObject<T>) (RegistryObject<?>) o);
        return o;
    }

    public void register(IEventBus bus) {
        bus.register(this);
        ORDER.add(registry);
    }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        if (event.getForgeRegistry() == registry) for (RegistryObject<T> o : entries) registry.register(o.getId(), o.create());
    }

    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableList(entries); }
}

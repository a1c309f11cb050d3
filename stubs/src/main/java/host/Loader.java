// Part of the stand-in for Minecraft/Forge (see README): the Forge mod loader: builds the @Mod class from mods.toml and fires the lifecycle; also the data run.
package host;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public final class Loader {
    public static String modId;
    public static Object mod;
    public static FMLJavaModLoadingContext context;
    // each creative tab the mod fills (its own first) -> its stacks
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    // each entity type -> its renderer, built once (item properties are in ItemProperties.PROPERTIES)
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();

    public static synchronized void load() {
        if (context != null) return;
        try {
            boot();
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    // Data run: GatherDataEvent on the mod bus, then the added providers write under output.
    public static void runData(Path output) {
        load();
        DataGenerator generator = new DataGenerator(output);
        // Server and client data are both passed as included and the lookup is an empty provider,
        // so every provider added on this event runs. A Forge data run takes these from its launch
        // options and supplies the real registries.
        context.getModEventBus().post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new HolderLookup.Provider() {}), new ExistingFileHelper(), true, true));
        generator.run();
    }

    @SuppressWarnings("unchecked")
    private static void boot() throws Exception {
        URL toml = Loader.class.getClassLoader().getResource("META-INF/mods.toml");
        String text = new String(toml.openStream().readAllBytes(), UTF_8);
        modId = text.substring(text.indexOf("[[mods]]")).lines().filter(l -> l.trim().startsWith("modId")).findFirst().orElseThrow()
                .replaceAll(".*=\\s*\"(.*)\".*", "$1");
        List<Class<?>> classes = scan(Path.of(toml.toURI()).getParent().getParent());
        if (classes.stream().noneMatch(Loader::isMod)) { // mods.toml kept apart from the classes: look in every classpath folder
            classes = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
                if (Files.isDirectory(Path.of(entry))) classes.addAll(scan(Path.of(entry)));
        }
        Class<?> modClass = classes.stream().filter(Loader::isMod).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        context = new FMLJavaModLoadingContext();
        IEventBus bus = context.getModEventBus();
        mod = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers whose dist list contains CLIENT are registered, as in a Forge
            // client; a dedicated server would take those listing DEDICATED_SERVER instead.
            if (s != null && (s.modid().isEmpty() || s.modid().equals(modId)) && Arrays.asList(s.value()).contains(Dist.CLIENT))
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
        Set<IForgeRegistry<?>> registries = new LinkedHashSet<>(List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS));
        registries.addAll(DeferredRegister.ORDER);
        for (IForgeRegistry<?> r : registries) bus.post(new RegisterEvent(r));
        bus.post(new EntityAttributeCreationEvent());
        // Common and client setup are posted one after the other on this thread, while Forge
        // dispatches these setup events as parallel mod-loading work.
        bus.post(new FMLCommonSetupEvent());
        bus.post(new FMLClientSetupEvent());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        bus.post(renderers);
        renderers.providers.forEach((type, provider) -> RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
        IForgeRegistry<CreativeModeTab> tabs = ForgeRegistries.get(Registries.CREATIVE_MODE_TAB);
        for (CreativeModeTab tab : tabs.getValues()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, tabs.getKey(tab)), tab);
            tab.buildContents(event);
            fill(bus, event);
        }
        for (Field f : CreativeModeTabs.class.getFields())
            if (f.getType() == ResourceKey.class) fill(bus, new BuildCreativeModeTabContentsEvent((ResourceKey<CreativeModeTab>) f.get(null), null));
        bus.post(new FMLLoadCompleteEvent());
    }

    private static void fill(IEventBus bus, BuildCreativeModeTabContentsEvent event) {
        bus.post(event);
        if (!event.getEntries().isEmpty()) TABS.put(event.getTabKey(), event.getEntries());
    }

    private static boolean isMod(Class<?> c) {
        Mod m = c.getAnnotation(Mod.class);
        return m != null && m.value().equals(modId);
    }

    // classes under root that carry a Mod annotation, loaded without initialisation
    private static List<Class<?>> scan(Path root) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator)
                if (new String(Files.readAllBytes(p), ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod"))
                    found.add(Class.forName(root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""), false, Loader.class.getClassLoader()));
        }
        return found;
    }
}

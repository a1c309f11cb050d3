// Part of the stand-in for Minecraft/Forge (see README): the start: loads the mod and prints what it registered; "data <folder>" runs the data run instead.
package host;

import java.nio.file.Path;
import java.util.stream.Collectors;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraftforge.registries.ForgeRegistries;

public class Launcher {
    public static void main(String[] args) {
        if (args.length == 2 && args[0].equals("data")) {
            Loader.runData(Path.of(args[1]));
            System.out.println("Data run written to " + args[1]);
            return;
        }
        Loader.load();
        System.out.printf("%s: %d items, %d blocks, %d entity types (%d with attributes), %d sounds, %d creative tabs%n", Loader.modId,
                ForgeRegistries.ITEMS.getValues().size(), ForgeRegistries.BLOCKS.getValues().size(), ForgeRegistries.ENTITY_TYPES.getValues().size(),
                ForgeRegistries.ENTITY_TYPES.getValues().stream().filter(DefaultAttributes::hasSupplier).count(),
                ForgeRegistries.SOUND_EVENTS.getValues().size(), ForgeRegistries.get(Registries.CREATIVE_MODE_TAB).getValues().size());
        Loader.TABS.forEach((key, stacks) -> System.out.println("tab " + key.location() + " (" + stacks.size() + "): "
                + stacks.stream().map(Launcher::describe).collect(Collectors.joining(", "))));
        Loader.RENDERERS.forEach((type, renderer) -> System.out.println("renderer " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " -> " + renderer.getClass().getSimpleName()));
        ItemProperties.PROPERTIES.forEach((item, properties) -> System.out.println("item properties " + ForgeRegistries.ITEMS.getKey(item) + ": "
                + properties.keySet().stream().map(String::valueOf).collect(Collectors.joining(", "))));
    }

    private static String describe(ItemStack stack) {
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        return ForgeRegistries.ITEMS.getKey(stack.getItem()) + (data == CustomData.EMPTY ? "" : data.copyTag().toString());
    }
}

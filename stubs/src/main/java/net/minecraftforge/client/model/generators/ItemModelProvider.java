// Part of the stand-in for Minecraft/Forge (see README): item model provider: writes assets/<modid>/models/item/<name>.json with its parent.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, ResourceLocation> parents = new LinkedHashMap<>();

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    /**
     * Returns nothing and does not check that the parent exists, where Forge looks the parent up
     * through the file helper and returns a model builder.
     */
    public void withExistingParent(String name, ResourceLocation parent) { parents.put(name, parent); }

    public ResourceLocation mcLoc(String path) { return ResourceLocation.withDefaultNamespace(path); }

    @Override
    public void run() {
        parents.clear();
        registerModels();
        parents.forEach((name, parent) -> DataProvider.saveStable(
                output.getOutputFolder().resolve("assets/" + modid + "/models/item/" + name + ".json"), "{\"parent\": \"" + parent + "\"}"));
    }
}

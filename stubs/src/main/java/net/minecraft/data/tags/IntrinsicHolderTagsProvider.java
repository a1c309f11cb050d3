// Part of the stand-in for Minecraft/Forge (see README): tag provider: writes data/<ns>/tags/<dir>/<path>.json with its values.
package net.minecraft.data.tags;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class IntrinsicHolderTagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final String dir;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Function<T, ResourceLocation> keyOf;
    private final Map<TagKey<T>, IntrinsicTagAppender<T>> tags = new LinkedHashMap<>();

    protected IntrinsicHolderTagsProvider(PackOutput output, String dir, CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceLocation> keyOf) {
        this.output = output;
        this.dir = dir;
        this.lookupProvider = lookupProvider;
        this.keyOf = keyOf;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected IntrinsicTagAppender<T> tag(TagKey<T> tag) { return tags.computeIfAbsent(tag, t -> new IntrinsicTagAppender<>(keyOf)); }

    /**
     * This stub blocks on the lookup and writes its files synchronously, returning nothing. The
     * game's provider writes through a CachedOutput and returns a CompletableFuture that completes
     * when the files are saved.
     */
    @Override
    public void run() {
        tags.clear();
        addTags(lookupProvider.join());
        tags.forEach((tag, appender) -> {
            ResourceLocation id = tag.location();
            String values = appender.values.stream().map(v -> "\"" + v + "\"").collect(Collectors.joining(", "));
            DataProvider.saveStable(output.getOutputFolder().resolve("data/" + id.getNamespace() + "/tags/" + dir + "/" + id.getPath() + ".json"), "{\"values\": [" + values + "]}");
        });
    }

    public static class IntrinsicTagAppender<T> {
        private final Function<T, ResourceLocation> keyOf;
        final List<String> values = new ArrayList<>();

        IntrinsicTagAppender(Function<T, ResourceLocation> keyOf) { this.keyOf = keyOf; }

        public IntrinsicTagAppender<T> add(T value) {
            values.add(keyOf.apply(value).toString());
            return this;
        }

        @SafeVarargs
        public final IntrinsicTagAppender<T> addTags(TagKey<T>... tags) {
            for (TagKey<T> t : tags) values.add("#" + t.location());
            return this;
        }
    }
}

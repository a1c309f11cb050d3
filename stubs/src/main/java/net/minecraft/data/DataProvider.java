// Part of the stand-in for Minecraft/Forge (see README): a data-run provider; run() writes its files.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface DataProvider {
    void run();

    static void saveStable(Path path, String json) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, json + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Part of the stand-in for Minecraft/Forge (see README): text shown to players (literal or translatable).
package net.minecraft.network.chat;

public interface Component {
    /** Plain text, translatable keys resolved through assets/<ns>/lang/en_us.json on the classpath. */
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, false); }

    static MutableComponent translatable(String key) { return new MutableComponent(key, true); }
}

// Part of the stand-in for Minecraft/Forge (see README): a component with styles and appended siblings; resolves lang keys.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGS = new ConcurrentHashMap<>();
    private final String text;
    private final boolean translatable;
    private final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }

    public MutableComponent withStyle(ChatFormatting... formats) { style.addAll(List.of(formats)); return this; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    public List<ChatFormatting> getStyle() { return style; }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(translatable ? translate(text) : text);
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }

    @Override
    public String toString() { return getString(); }

    /** Looks the key up in the lang file of each dotted part of it (and minecraft's); no entry leaves the key. */
    public static String translate(String key) {
        // Only the lang files named by the key's dotted parts, plus minecraft's, are searched,
        // whereas the game's Language holds the entries of every loaded namespace.
        for (String ns : ("minecraft." + key).split("\\.")) {
            String v = LANGS.computeIfAbsent(ns, MutableComponent::load).get(key);
            if (v != null) return v;
        }
        return key;
    }

    private static Map<String, String> load(String ns) {
        Map<String, String> map = new HashMap<>();
        // Only en_us is read, whatever language is chosen, and the JSON is read as a flat run of
        // quoted strings taken in key-value pairs.
        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
            if (in == null) return map;
            String t = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < t.length(); i++) {
                if (t.charAt(i) != '"') continue;
                StringBuilder b = new StringBuilder();
                for (i++; t.charAt(i) != '"'; i++) {
                    char c = t.charAt(i);
                    if (c == '\\') {
                        c = t.charAt(++i);
                        if (c == 'u') { c = (char) Integer.parseInt(t.substring(i + 1, i + 5), 16); i += 4; }
                        else if (c == 'n') c = '\n';
                        else if (c == 't') c = '\t';
                    }
                    b.append(c);
                }
                strings.add(b.toString());
            }
            for (int k = 0; k + 1 < strings.size(); k += 2) map.put(strings.get(k), strings.get(k + 1));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return map;
    }
}

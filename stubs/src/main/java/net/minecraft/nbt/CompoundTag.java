// Part of the stand-in for Minecraft/Forge (see README): a typed string-keyed map; numeric getters give 0 (false) when missing.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class CompoundTag {
    /**
     * Keys keep insertion order here, so toString lists them in put order; Minecraft's CompoundTag
     * keeps them in a HashMap, whose order differs.
     */
    private final Map<String, Object> map = new LinkedHashMap<>();

    private Number n(String key) { return map.get(key) instanceof Number v ? v : 0; }

    public void putBoolean(String key, boolean v) { map.put(key, (byte) (v ? 1 : 0)); }

    public boolean getBoolean(String key) { return n(key).byteValue() != 0; }

    public void putShort(String key, short v) { map.put(key, v); }

    public short getShort(String key) { return n(key).shortValue(); }

    public void putInt(String key, int v) { map.put(key, v); }

    public int getInt(String key) { return n(key).intValue(); }

    public void putLong(String key, long v) { map.put(key, v); }

    public long getLong(String key) { return n(key).longValue(); }

    public void putFloat(String key, float v) { map.put(key, v); }

    public float getFloat(String key) { return n(key).floatValue(); }

    public void putDouble(String key, double v) { map.put(key, v); }

    public double getDouble(String key) { return n(key).doubleValue(); }

    public void remove(String key) { map.remove(key); }

    public boolean contains(String key) { return map.containsKey(key); }

    public boolean isEmpty() { return map.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag t = new CompoundTag();
        t.map.putAll(map);
        return t;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.map.equals(map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        map.forEach((k, v) -> j.add(k + ":" + v + (v instanceof Byte ? "b" : v instanceof Short ? "s"
                : v instanceof Long ? "L" : v instanceof Float ? "f" : v instanceof Double ? "d" : "")));
        return j.toString();
    }
}

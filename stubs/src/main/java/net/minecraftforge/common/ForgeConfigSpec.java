// Part of the stand-in for Minecraft/Forge (see README): a config spec; the mod defines no values.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
}

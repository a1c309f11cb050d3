// Part of the stand-in for Minecraft/Forge (see README): chat colours and styles; toString gives the section-sign code.
package net.minecraft;

public enum ChatFormatting {
    AQUA('b'), BLUE('9'), DARK_RED('4'), GRAY('7'), LIGHT_PURPLE('d'), WHITE('f'), YELLOW('e'), BOLD('l'), ITALIC('o'), RESET('r');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}

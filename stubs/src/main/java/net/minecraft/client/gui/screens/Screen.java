// Part of the stand-in for Minecraft/Forge (see README): the keyboard's shift state, which tests set.
package net.minecraft.client.gui.screens;

public class Screen {
    private static boolean shiftDown;

    public static boolean hasShiftDown() { return shiftDown; }

    public static void setShiftDown(boolean down) { shiftDown = down; }
}

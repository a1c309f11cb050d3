// Part of the stand-in for Minecraft/Forge (see README): listener priorities, dispatched in this order.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }

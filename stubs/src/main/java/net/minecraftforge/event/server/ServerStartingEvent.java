// Part of the stand-in for Minecraft/Forge (see README): the server-starting event.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {}

// Part of the stand-in for Minecraft/Forge (see README): the built-in server with its one level and its command dispatcher.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();

    public ServerLevel overworld() { return overworld; }

    public Commands getCommands() { return commands; }
}

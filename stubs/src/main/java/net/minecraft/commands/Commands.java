// Part of the stand-in for Minecraft/Forge (see README): the command dispatcher: commands are recorded with their text, not run.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
    public final List<String> performed = new ArrayList<>();

    public void performPrefixedCommand(CommandSourceStack source, String command) { performed.add(command); }
}

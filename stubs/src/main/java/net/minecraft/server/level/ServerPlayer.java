// Part of the stand-in for Minecraft/Forge (see README): a player on the server; made in a level, it is added to it.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
        level.addFreshEntity(this);
    }

    // Sets the mode and its abilities, as the game does.
    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        Abilities a = getAbilities();
        a.mayfly = a.invulnerable = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        a.instabuild = mode == GameType.CREATIVE;
        a.flying = mode == GameType.SPECTATOR || a.flying && a.mayfly;
        return true;
    }
}

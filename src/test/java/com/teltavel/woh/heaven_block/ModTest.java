/*
 * Base class for the mod's tests: its server, level and player fields are rebuilt before each
 * test. Subclasses may replace the player field, and every helper reads it at call time. Helpers
 * equip the main hand, advance the world, and read back item entities' stacks, chat messages and
 * the server's performed commands. The shift-down flag is cleared after each test so it cannot
 * leak into the next.
 */
package com.teltavel.woh.heaven_block;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Boots the mod through the stand-in's loader once, and gives each test a fresh world with one survival player. */
public abstract class ModTest {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeAll
    static void boot() {
        // Runs once per test class, before any world is built.
        host.Loader.load();
    }

    @BeforeEach
    void newWorld() {
        // A new server per test gives each test its own overworld, so entities, blocks and time
        // set by one test are not seen by the next.
        server = new MinecraftServer();
        level = server.overworld();
        player = newPlayer();
    }

    @AfterEach
    void resetClient() {
        Screen.setShiftDown(false);
    }

    /** A survival player with a name of its own, since the mod keys its handlers' lists by name. */
    protected ServerPlayer newPlayer() {
        // The name is "p" plus the first eight characters of a random UUID, nine characters in
        // all.
        return new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "p" + UUID.randomUUID().toString().substring(0, 8)));
    }

    /**
     * Returns the same stack so tests can keep checking its damage and components after using it.
     */
    protected ItemStack hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    protected void tick(int times) {
        // The supplier always answers true, so each tick runs in full.
        for (int i = 0; i < times; i++) level.tick(() -> true);
    }

    protected List<ItemStack> drops() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    protected List<String> messages() {
        return player.messages.stream().map(m -> m.text().getString()).toList();
    }

    protected List<String> commands() {
        return server.getCommands().performed;
    }

    protected static String text(Component component) {
        return component.getString();
    }
}

// Part of the stand-in for Minecraft/Forge (see README): lifecycle event fired by host.Loader on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {}

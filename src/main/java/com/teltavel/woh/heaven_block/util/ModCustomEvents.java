/*
 * Holds event handlers as nested classes; among them only mobEvents has code. When a
 * SwordGuardianEntity dies, it adds a Metalized Skeletal sword, bow and paxel to the entity's
 * drops through ModHelper.addDrop, one item for each of the dropSword, dropBow and dropPaxel flags
 * set in the entity's persistent data.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.init.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ModCustomEvents {
    public static class SwordUtils {
    }

    public static class PaxelUtils {
    }

    public static class playerBehindEvents {
    }

    public static class mobEvents {
        // Scar drops the Metalized Skeletal gear named by the offering the warden shrine took
        @SubscribeEvent
        public void onScarDeath(LivingDeathEvent event) {
            // The handler is an instance method, so it fires only when an instance of mobEvents is
            // registered on the event bus.
            if (event.getEntity() instanceof SwordGuardianEntity scar) {
                CompoundTag data = scar.getPersistentData();
                // Each flag is checked on its own, so all three items can drop together. A missing
                // key reads as false, so an entity without the flags drops none.
                if (data.getBoolean("dropSword")) {
                    ModHelper.addDrop(scar, new ItemStack(ModItems.METALIZED_SKELETAL_SWORD.get()));
                }
                if (data.getBoolean("dropBow")) {
                    ModHelper.addDrop(scar, new ItemStack(ModItems.METALIZED_SKELETAL_BOW.get()));
                }
                if (data.getBoolean("dropPaxel")) {
                    ModHelper.addDrop(scar, new ItemStack(ModItems.METALIZED_SKELETAL_PAXEL.get()));
                }
            }
        }
    }

    public static class abilitiesHandler {
    }
}

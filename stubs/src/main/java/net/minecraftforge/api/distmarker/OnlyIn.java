// Part of the stand-in for Minecraft/Forge (see README): marks client-only members (informational).
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}

// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit;

public enum Particle {
    CRIT, DAMAGE_INDICATOR, END_ROD, FLASH, REDSTONE, SWEEP_ATTACK, TOTEM;

    public static class DustOptions {
        public DustOptions(Color color, float size) {
        }
    }
}

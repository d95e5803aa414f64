// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
    CONFUSION, FAST_DIGGING, INCREASE_DAMAGE, JUMP, LEVITATION, REGENERATION, SLOW_FALLING, WEAKNESS, WITHER
}

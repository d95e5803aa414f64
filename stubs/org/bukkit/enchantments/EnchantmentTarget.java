// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.enchantments;

public enum EnchantmentTarget {
    ARMOR, ARMOR_FEET, ARMOR_HEAD, ARMOR_TORSO, BOW, TOOL, WEAPON
}

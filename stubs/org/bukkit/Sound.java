// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit;

public enum Sound {
    BLOCK_BEACON_POWER_SELECT, BLOCK_NOTE_BLOCK_IRON_XYLOPHONE, ENTITY_ENDERMITE_HURT, ENTITY_EVOKER_DEATH,
    ENTITY_IRON_GOLEM_REPAIR, ENTITY_ITEM_BREAK, ITEM_SHIELD_BLOCK
}

// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.metadata;

public interface MetadataValue {
    int asInt();
}

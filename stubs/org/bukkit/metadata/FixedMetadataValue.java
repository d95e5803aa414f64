// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/** A value a plug-in sets on an entity, kept as long as the entity. */
public class FixedMetadataValue implements MetadataValue {
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.value = value;
    }

    @Override
    public int asInt() {
        // Strings give 0, unlike Bukkit.
        return value instanceof Number number ? number.intValue() : 0;
    }
}

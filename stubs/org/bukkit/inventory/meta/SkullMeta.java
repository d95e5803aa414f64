// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.OfflinePlayer;

/** The meta of a player head: whose skin it shows. */
public class SkullMeta extends ItemMeta {
    private OfflinePlayer owningPlayer;

    public OfflinePlayer getOwningPlayer() {
        return owningPlayer;
    }

    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owningPlayer = owner;
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Objects.equals(owningPlayer, other instanceof SkullMeta meta ? meta.owningPlayer : null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), owningPlayer);
    }
}

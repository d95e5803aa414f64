// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** An open menu: raw slots 0 to size-1 are the top inventory, the next 36 the player's own slots 0-35. */
public class InventoryView {
    private final Inventory top;
    private final Player player;

    public InventoryView(Inventory top, Player player) {
        this.top = top;
        this.player = player;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public Inventory getTopInventory() {
        return top;
    }

    public PlayerInventory getBottomInventory() {
        return player.getInventory();
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getInventory(int rawSlot) {
        if (rawSlot < 0 || rawSlot >= top.getSize() + 36) {
            return null;
        }
        return rawSlot < top.getSize() ? top : getBottomInventory();
    }

    public ItemStack getItem(int rawSlot) {
        Inventory inventory = getInventory(rawSlot);
        if (inventory == null) {
            return null;
        }
        return inventory == top ? top.getItem(rawSlot) : inventory.getItem(rawSlot - top.getSize());
    }
}

// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.inventory;

/** What an entity holds and wears, read from its inventory's main-hand and armour slots. */
public class EntityEquipment {
    private final PlayerInventory inventory;

    public EntityEquipment(PlayerInventory inventory) {
        this.inventory = inventory;
    }

    public ItemStack getItemInMainHand() {
        return inventory.getItemInMainHand();
    }

    public ItemStack getHelmet() {
        return inventory.getHelmet();
    }

    public ItemStack getChestplate() {
        return inventory.getChestplate();
    }

    public ItemStack getLeggings() {
        return inventory.getLeggings();
    }

    public ItemStack getBoots() {
        return inventory.getBoots();
    }
}

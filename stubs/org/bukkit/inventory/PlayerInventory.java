// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** Slots 0-35 hold items (slot 0 is the main hand), 36-39 boots, leggings, chestplate and helmet. */
public class PlayerInventory extends Inventory {
    private static final int MAIN_HAND = 0;
    private static final int BOOTS = 36;
    private static final int LEGGINGS = 37;
    private static final int CHESTPLATE = 38;
    private static final int HELMET = 39;

    public PlayerInventory(String title) {
        super(40, title);
    }

    @Override
    protected int getStorageSize() {
        return 36;
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(MAIN_HAND);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(MAIN_HAND, item);
    }

    public ItemStack getHelmet() {
        return getItem(HELMET);
    }

    public void setHelmet(ItemStack item) {
        setItem(HELMET, item);
    }

    public ItemStack getChestplate() {
        return getItem(CHESTPLATE);
    }

    public void setChestplate(ItemStack item) {
        setItem(CHESTPLATE, item);
    }

    public ItemStack getLeggings() {
        return getItem(LEGGINGS);
    }

    public ItemStack getBoots() {
        return getItem(BOOTS);
    }

    public void setBoots(ItemStack item) {
        setItem(BOOTS, item);
    }
}

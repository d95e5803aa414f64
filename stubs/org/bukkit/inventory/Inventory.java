// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    /** Stand-in: the title it was created with, which a view of it shows. */
    public String getTitle() {
        return title;
    }

    /** The slots that addItem, removeItem and containsAtLeast look through. */
    protected int getStorageSize() {
        return contents.length;
    }

    /** The stack in the slot itself (changes to it change the slot), or null when the slot is empty. */
    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item == null || item.getAmount() <= 0 ? null : item.clone();
    }

    private static ItemStack withAmount(ItemStack like, int amount) {
        ItemStack stack = like.clone();
        stack.setAmount(amount);
        return stack;
    }

    /** Stores copies, filling similar stacks up to their maximum before empty slots; returns what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int left = items[n].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < getStorageSize() && left > 0; i++) {
                    ItemStack slot = contents[i];
                    boolean fits = pass == 0 ? items[n].isSimilar(slot) : slot == null;
                    int room = items[n].getMaxStackSize() - (slot == null ? 0 : slot.getAmount());
                    if (fits && room > 0) {
                        int moved = Math.min(left, room);
                        setItem(i, withAmount(items[n], (slot == null ? 0 : slot.getAmount()) + moved));
                        left -= moved;
                    }
                }
            }
            if (left > 0) {
                leftover.put(n, withAmount(items[n], left));
            }
        }
        return leftover;
    }

    /** Takes away as many items similar to each given stack as its amount; returns what could not be found. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int left = items[n].getAmount();
            for (int i = 0; i < getStorageSize() && left > 0; i++) {
                if (items[n].isSimilar(contents[i])) {
                    int taken = Math.min(left, contents[i].getAmount());
                    setItem(i, withAmount(contents[i], contents[i].getAmount() - taken));
                    left -= taken;
                }
            }
            if (left > 0) {
                leftover.put(n, withAmount(items[n], left));
            }
        }
        return leftover;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (int i = 0; i < getStorageSize(); i++) {
            if (item.isSimilar(contents[i])) {
                found += contents[i].getAmount();
            }
        }
        return found >= amount;
    }
}

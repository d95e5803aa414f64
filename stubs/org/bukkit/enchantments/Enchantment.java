// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
    private static final Map<NamespacedKey, Enchantment> byKey = new HashMap<>();
    private static final Map<String, Enchantment> byName = new HashMap<>();
    /**
     * Starts false and only this class can change it, so registerEnchantment always throws.
     * Bukkit's registry starts open until the server closes it after loading.
     */
    private static boolean acceptingNew = false;

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) {
        this.key = key;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean isTreasure();

    public abstract boolean isCursed();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);

    public static Enchantment getByKey(NamespacedKey key) {
        return byKey.get(key);
    }

    public static void registerEnchantment(Enchantment enchantment) {
        if (byKey.containsKey(enchantment.key) || byName.containsKey(enchantment.getName())) {
            throw new IllegalArgumentException("Cannot set already-set enchantment");
        }
        if (!acceptingNew) {
            throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
        }
        byKey.put(enchantment.key, enchantment);
        byName.put(enchantment.getName(), enchantment);
    }

    /** Stand-in: a server that starts holds only its own enchantments and is closed to new ones. */
    public static void resetRegistry() {
        byKey.clear();
        byName.clear();
        acceptingNew = false;
    }
}

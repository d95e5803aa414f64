/*
 * Gives a chance of an extra ore item when a player breaks stone while holding a luck-enchanted
 * tool in the main hand. The odds improve a little with level, from 1 in 29 at level 1 to 1 in 23
 * at level 7. The item drops alongside the block's normal drops, which stay untouched. The
 * remaining overrides declare a tool enchantment with levels 1 to 7.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class LuckEnchantment extends Enchantment implements Listener {

    public LuckEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    /**
     * ignoreCancelled means a block break that was already cancelled gives no bonus.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Random rand = new Random();
        // Only the plain STONE material qualifies; other stone-like blocks have their own Material
        // values and never roll.
        if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.luckEnchantment.getKey())) && event.getBlock().getType() == Material.STONE) {
            int luck = 30 - player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.luckEnchantment);
            // chance runs from 1 to luck, and matching the fixed value 12 gives a 1 in luck rate.
            // This holds while luck is at least 12, which is true for every level up to 18.
            int chance = rand.nextInt(luck) + 1;
            if (chance == 12) {
                // ore is uniform over 1 to 6, and each value picks one of the six items below, so
                // each item has a 1 in 6 share. Lapis and redstone drop as stacks of 3.
                int ore = (rand.nextInt(6) + 1);
                ItemStack item = new ItemStack(Material.GRAY_DYE, 1);
                if (ore == 1) item = new ItemStack(Material.IRON_INGOT);
                if (ore == 2) item = new ItemStack(Material.GOLD_INGOT);
                if (ore == 3) item = new ItemStack(Material.DIAMOND);
                if (ore == 4) item = new ItemStack(Material.LAPIS_LAZULI, 3);
                if (ore == 5) item = new ItemStack(Material.REDSTONE, 3);
                if (ore == 6) item = new ItemStack(Material.COAL);

                // dropItemNaturally places the item at the broken block with a small random
                // offset.
                event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), item);
            }
        }

    }

    @Override
    public boolean canEnchantItem(ItemStack arg0) {
        return true;
    }

    @Override
    public boolean conflictsWith(Enchantment arg0) {
        return false;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.TOOL;
    }

    @Override
    public int getMaxLevel() {
        return 7;
    }

    @Override
    public String getName() {
        return "luck";
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public boolean isCursed() {
        return false;
    }

    @Override
    public boolean isTreasure() {
        return false;
    }
}

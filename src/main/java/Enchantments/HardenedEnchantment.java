/*
 * Defines a tool enchantment that gives Haste while the holder looks at obsidian. Both handlers
 * run the same check on every interact and every move, cancelled or not. The effect is refreshed
 * while the player keeps aiming at obsidian and is stripped as soon as the target block is
 * anything else.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HardenedEnchantment extends Enchantment implements Listener{
    public HardenedEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Once the enchanted tool leaves the main hand neither branch runs, so an existing effect
        // stays until its ticks run out.
        if(player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.hardenedEnchantment.getKey()))) {
            int level = player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.hardenedEnchantment);
            // A null transparency set makes only air see-through, and the search reaches at most
            // 100 blocks.
            Block ob = player.getTargetBlock(null, 100);
            if(ob.getType() == Material.OBSIDIAN) {
                // Amplifier is zero-based, so level 1 gives Haste II and level 7 gives Haste VIII.
                // The 200 ticks (10 seconds) are renewed on each move or click while aiming at
                // obsidian.
                player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 200, level));
            }else {
                // Removes any Haste, whatever its source, such as a beacon or potion.
                player.removePotionEffect(PotionEffectType.FAST_DIGGING);
            }
        }
    }
    /**
     * Same logic as onInteract, so turning the head toward or away from obsidian switches the
     * effect.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if(player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.hardenedEnchantment.getKey()))) {
            int level = player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.hardenedEnchantment);
            Block ob = player.getTargetBlock(null, 100);
            if(ob.getType() == Material.OBSIDIAN) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 200, level));
            }else {
                player.removePotionEffect(PotionEffectType.FAST_DIGGING);
            }
        }
    }
    @Override
    public boolean canEnchantItem(ItemStack item) {
        return true;
    }

    @Override
    public boolean conflictsWith(Enchantment other) {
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
        return "hardened";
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

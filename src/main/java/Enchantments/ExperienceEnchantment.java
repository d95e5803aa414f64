/*
 * Defines a tool enchantment that may grant 28 experience points for each block the holder breaks,
 * with odds that improve with level. Cancelled breaks are skipped.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class ExperienceEnchantment  extends Enchantment implements Listener{
    public ExperienceEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Random rand = new Random();
        if(player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.experienceEnchantment.getKey()))){
            // Bound is 18 minus the level: level 1 gives 17, one chance in 17, and level 5 gives
            // 13, one in 13. The target 2 lies in the roll range 1 to bound at every allowed
            // level.
            int level = 18 - player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.experienceEnchantment);
            int chance = rand.nextInt(level) + 1;
            if(chance == 2) {
                // giveExp adds experience points, not whole levels.
                player.giveExp(28);
            }
        }
    }
    @Override
    public boolean canEnchantItem(ItemStack item) {
        // Accepts any item, so the enchantment can reach non-tools; the handler reads only the
        // main hand.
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
        return 5;
    }

    @Override
    public String getName() {
        return "experience";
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

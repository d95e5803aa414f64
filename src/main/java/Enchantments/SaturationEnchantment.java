/*
 * Restores 2 food points to a player whose melee hit wins a random roll while a
 * saturation-enchanted item is in the main hand. The odds improve with level until every hit
 * succeeds at level 7. The remaining overrides declare a weapon enchantment with levels 1 to 7.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class SaturationEnchantment extends Enchantment implements Listener {
    public SaturationEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    /**
     * ignoreCancelled means cancelled hits never feed the attacker.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        // Only direct player attacks qualify; projectile hits have the projectile as damager.
        if (event.getDamager() instanceof Entity && event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();
            Random rand = new Random();

            if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.saturationEnchantment.getKey()))) {
                // luck is 7 at level 1 and 1 at level 7. The level must stay below 8 so that
                // nextInt gets a positive bound.
                int luck = 8 - player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.saturationEnchantment);
                int chance = rand.nextInt(luck);
                // nextInt(luck) yields 0 to luck - 1, so checking for 0 succeeds 1 in luck times.
                // That is 1 in 7 at level 1, and every hit at level 7, where the only value is 0.
                if (chance == 0) {
                    // Only the food level changes, for example from 15 to 17; saturation is left
                    // as it was.
                    player.setFoodLevel(player.getFoodLevel() + 2);
                }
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
        return EnchantmentTarget.WEAPON;
    }

    @Override
    public int getMaxLevel() {
        return 7;
    }

    @Override
    public String getName() {
        return "saturation";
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

/*
 * Defines a weapon enchantment that listens for entity damage and raises a player's outgoing
 * damage as the attacker's own health drops. The handler reads the enchant level from the
 * main-hand item and combines it with a multiplier chosen by health band. The remaining overrides
 * report fixed registration properties such as the level range and the weapon target.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class WrathEnchantment extends Enchantment implements Listener {

    /**
     * The key is built from the plugin instance and the given namespace string, so the plugin must
     * be available before construction.
     */
    public WrathEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event){
        if (event.getDamager() instanceof Player){
            Player player = (Player) event.getDamager();
            // Only the main-hand item is checked, matched through the key of the shared
            // Plugin.wrathEnchantment instance.
            if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.wrathEnchantment.getKey()))){
                Double damage = event.getDamage();
                // Adds a flat bonus of 0.05 per enchant level, so level 3 gives 0.15.
                Double level = player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.wrathEnchantment)*0.05;
                if (event.getDamager()instanceof Player) {
                    // Above 15 and below 20 health, the damage is kept as is with no level bonus.
                    // At 8 health, a 6-damage hit at level 2 becomes 6*1.6+0.1 = 9.7. At 20 health
                    // or more, no branch matches and the event damage is left untouched.
                    if (player.getHealth() < 20 && player.getHealth() > 15){
                        event.setDamage(damage);
                    }
                    if (player.getHealth() <= 15 && player.getHealth() > 10){
                        event.setDamage(damage*1.3+level);
                    }
                    if (player.getHealth() <= 10 && player.getHealth() > 5){
                        event.setDamage(damage*1.6+level);
                    }
                    if (player.getHealth() <= 5 && player.getHealth() > 0){
                        event.setDamage(damage*1.8+level);
                    }
                }
            }
        }
    }

    @Override
    public String getName() {
        return "wrath";
    }

    @Override
    public int getMaxLevel() {
        // Levels run from 1 to 3, so the flat bonus ranges from 0.05 to 0.15.
        return 3;
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.WEAPON;
    }

    @Override
    public boolean isTreasure() {
        return false;
    }

    @Override
    public boolean isCursed() {
        return false;
    }

    @Override
    public boolean conflictsWith(Enchantment enchantment) {
        return false;
    }

    @Override
    public boolean canEnchantItem(ItemStack itemStack) {
        return true;
    }
}

/*
 * Defines a chestplate enchantment. When a wearer is hit by an entity, a one-in-six roll starts an
 * ImmunityTask if the hit would leave 4 health or less. The hit is zeroed while the shared static
 * flag eventdamage is 0.
 */
package Enchantments;

import Tasks.ImmunityTask;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class ImmunityEnchantment extends Enchantment implements Listener{
    public static int damagetaken = 0;
    /**
     * Static, so there is one value for every player and instance. It starts at 1 and is never
     * changed in this class.
     */
    public static int eventdamage = 1;
    public ImmunityEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        if(event.getEntity() instanceof Player) {
            Random rand = new Random();
            Player player = (Player) event.getEntity();
            if(player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().getEnchantments().containsKey(Enchantment.getByKey(Plugin.immunityEnchantment.getKey()))) {
                // Odds are fixed at one in six; the enchantment level is not read.
                int chance = rand.nextInt(6) + 1;
                if(chance == 3) {
                    // Holds when health minus damage is 4 or less: 10 health against 7 damage
                    // qualifies, 12 health does not.
                    if(player.getHealth() <= 4 + event.getDamage()) {
                        // Each qualifying roll starts a new task with no delay and a period of one
                        // tick, whether or not one is already running.
                        new ImmunityTask(player).runTaskTimer(Plugin.getPlugin(), 0, 1);
                    }
                }

                // Applies to every wearer's hit while the flag is 0, whether or not this hit's
                // roll succeeded.
                if(eventdamage == 0) {
                    event.setDamage(0.0);
                }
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
        return EnchantmentTarget.ARMOR_TORSO;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public String getName() {
        return "immunity";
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

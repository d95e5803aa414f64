/*
 * Gives a player's melee hits a flat chance to start a ChippingTask on the living entity they
 * strike. onPlayerHit filters uncancelled damage events to a player hitting a living entity and
 * checks the main-hand item for the enchantment held in Plugin.chippingEnchantment. On a
 * successful roll it schedules the task to repeat once a second. The overrides declare a
 * single-level weapon enchantment.
 */
package Enchantments;

import Tasks.ChippingTask;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class ChippingEnchantment extends Enchantment implements Listener {
    public ChippingEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        Random rand = new Random();
        if (event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {
            Player player = (Player) event.getDamager();
            Entity victim = event.getEntity();

            if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.chippingEnchantment.getKey()))) {
                // The level is never read. nextInt(4) + 1 gives 1 to 4, so each hit with the
                // enchantment has a flat 1 in 4 chance, which fits the single allowed level.
                int chance = rand.nextInt(4) + 1;

                if (chance == 1) {
                    // runTaskTimer with delay 0 and period 20 runs the task at once and then every
                    // 20 ticks on the server thread, and the task decides when to stop. Each
                    // successful roll starts a separate task, so repeated procs on one target run
                    // side by side.
                    new ChippingTask((LivingEntity) victim).runTaskTimer(Plugin.getPlugin(), 0, 20);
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
        return 1;
    }

    @Override
    public String getName() {
        return "chipping";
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

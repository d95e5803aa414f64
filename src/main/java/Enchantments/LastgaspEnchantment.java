/*
 * Gives a wearer a level-scaled chance to survive a hit that would kill them, then hands them to a
 * LastgaspTask. onDamage sees every uncancelled damage event on a player and checks the chestplate
 * for the enchantment. It either zeroes all damage while the static eventdamage flag is 0, or
 * rolls a save when the hit is lethal. The overrides declare a torso-armor enchantment with levels
 * 1 to 3.
 */
package Enchantments;

import Tasks.LastgaspTask;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class LastgaspEnchantment extends Enchantment implements Listener {
    /**
     * This field is static, so every wearer shares it. While it is 0, each damage event on a
     * wearer is zeroed; any other value, 1 by default, lets the lethal-hit roll decide. Being
     * public, it can be written from outside this class.
     */
    public static int eventdamage = 1;

    public LastgaspEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler(ignoreCancelled = true)
    public void onDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            Random rand = new Random();

            // Only the worn chestplate is checked.
            if (player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().getEnchantments().containsKey(Enchantment.getByKey(Plugin.lastgaspEnchantment.getKey()))) {
                if (eventdamage == 0) {
                    event.setDamage(0);
                } else if (player.getHealth() - event.getFinalDamage() <= 0) {
                    // This code runs only when the hit would kill: with 4 health and 6 final
                    // damage, 4 - 6 = -2. Final damage already includes armor and other
                    // reductions.
                    int level = player.getEquipment().getChestplate().getItemMeta().getEnchantLevel(Plugin.lastgaspEnchantment);
                    // The odds are 1 in (4 - level): level 1 gives 1 in 3, level 2 gives 1 in 2,
                    // and at level 3 nextInt(1) always returns 0, so the save always fires. A
                    // level of 4 or more would give nextInt a non-positive bound and throw.
                    int chance = rand.nextInt(4 - level) + 1;

                    if (chance == 1) {
                        // Zeroing the damage spares the player this hit. LastgaspTask then starts
                        // now and repeats every 20 ticks.
                        event.setDamage(0);
                        new LastgaspTask(player).runTaskTimer(Plugin.getPlugin(), 0, 20);
                    }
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
        return EnchantmentTarget.ARMOR_TORSO;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public String getName() {
        return "lastgasp";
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

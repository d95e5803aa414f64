/*
 * Gives a player's melee hits a level-scaled chance to wither the target. onPlayerHit filters
 * uncancelled damage events down to a player hitting a living entity and checks the main-hand item
 * for the enchantment stored in Plugin.bleedingEnchantment. It then rolls 1 in (8 - level) and
 * applies Wither. The overrides declare a weapon target with levels 1 to 3.
 */
package Enchantments;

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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BleedingEnchantment extends Enchantment implements Listener {
    public BleedingEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        Random rand = new Random();
        if (event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {
            Player player = (Player) event.getDamager();
            Entity victim = event.getEntity();

            // Only the main-hand item is checked. The registered instance is looked up by key and
            // compared with the item's enchantments.
            if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.bleedingEnchantment.getKey()))) {
                int level = player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.bleedingEnchantment);
                // The roll gives 1 to 8 - level, and only a 1 procs: level 1 is 1 in 7, level 2 is
                // 1 in 6, level 3 is 1 in 5. A level of 8 or more would hand nextInt a
                // non-positive bound and throw.
                int chance = rand.nextInt(8 - level) + 1;

                // Wither lasts 60 ticks per level at amplifier 0: level 1 gives 60 ticks (3
                // seconds) and level 3 gives 180 ticks (9 seconds). Higher levels lengthen the
                // effect rather than strengthen it.
                if (chance == 1) {
                    ((LivingEntity) victim).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 60 * level, 0));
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
        return 3;
    }

    @Override
    public String getName() {
        return "bleeding";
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

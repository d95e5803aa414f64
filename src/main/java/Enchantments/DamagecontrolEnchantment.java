/*
 * Defines an armor enchantment and its listener: on any damage to a player, from any cause, each
 * armor piece that carries the enchantment rolls on its own, and any success sets the event's
 * damage to 0 with a repair sound. More enchanted pieces add rolls. A two-piece level 1 set blocks
 * with chance 1 - (18/19)^2, about 10%, and the sound can play more than once for one hit.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class DamagecontrolEnchantment extends Enchantment implements Listener{
    public DamagecontrolEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageEvent event) {
      // One generator serves all four rolls of this event.
      Random rand = new Random();
      if(event.getEntity() instanceof Player) {
        Player target = (Player) event.getEntity();
        if(target.getEquipment().getChestplate() != null && target.getEquipment().getChestplate().getEnchantments().containsKey(Enchantment.getByKey(Plugin.damagecontrolEnchantment.getKey()))) {
          // Bound is 20 minus the level: level 1 gives 19, one chance in 19, and level 5 gives 15,
          // one in 15. The target 5 stays inside the roll range 1 to bound for every allowed
          // level.
          int level = 20 - target.getEquipment().getChestplate().getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment);
          int chance = rand.nextInt(level) + 1;
          if(chance == 5) {
            target.getWorld().playSound(target.getLocation(), Sound.ENTITY_IRON_GOLEM_REPAIR, 1.0f, 1.0f);
            event.setDamage(0);
          }
        }
        // Helmet, boots and leggings repeat the chestplate check with the same odds. A later
        // success after an earlier one just zeroes the damage again.
        if(target.getEquipment().getHelmet() != null && target.getEquipment().getHelmet().getEnchantments().containsKey(Enchantment.getByKey(Plugin.damagecontrolEnchantment.getKey()))) {
          int level = 20 - target.getEquipment().getHelmet().getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment);
          int chance = rand.nextInt(level) + 1;
          if(chance == 5) {
            target.getWorld().playSound(target.getLocation(), Sound.ENTITY_IRON_GOLEM_REPAIR, 1.0f, 1.0f);
            event.setDamage(0);
          }
        }
        if(target.getEquipment().getBoots() != null && target.getEquipment().getBoots().getEnchantments().containsKey(Enchantment.getByKey(Plugin.damagecontrolEnchantment.getKey()))) {
          int level = 20 - target.getEquipment().getBoots().getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment);
          int chance = rand.nextInt(level) + 1;
          if(chance == 5) {
            target.getWorld().playSound(target.getLocation(), Sound.ENTITY_IRON_GOLEM_REPAIR, 1.0f, 1.0f);
            event.setDamage(0);
          }
        }
        if(target.getEquipment().getLeggings() != null && target.getEquipment().getLeggings().getEnchantments().containsKey(Enchantment.getByKey(Plugin.damagecontrolEnchantment.getKey()))) {
          int level = 20 - target.getEquipment().getLeggings().getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment);
          int chance = rand.nextInt(level) + 1;
          if(chance == 5) {
            target.getWorld().playSound(target.getLocation(), Sound.ENTITY_IRON_GOLEM_REPAIR, 1.0f, 1.0f);
            event.setDamage(0);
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
        // ARMOR matches the four slots the handler checks.
        return EnchantmentTarget.ARMOR;
    }

    @Override
    public int getMaxLevel() {
        // Keeps the bound at 15 or more, so the target value 5 is always reachable.
        return 5;
    }

    @Override
    public String getName() {
        return "damagecontrol";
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

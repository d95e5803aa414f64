/*
 * Defines a helmet enchantment and, in the same object, the listener that applies it: when a
 * player wearing an enchanted helmet is hit, a level-based roll may give the attacker nausea and
 * play a sound at it. The handler reaches the enchantment through the static
 * Plugin.confusionEnchantment field, not through this, so that field must be set before hits
 * arrive.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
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

public class ConfusionEnchantment extends Enchantment implements Listener{
    public ConfusionEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
      Random rand = new Random();
      Entity damager = event.getDamager();
      if(event.getEntity() instanceof Player) {
        Player target = (Player) event.getEntity();
        if(target.getEquipment().getHelmet() != null && target.getEquipment().getHelmet().getEnchantments().containsKey(Enchantment.getByKey(Plugin.confusionEnchantment.getKey()))) {
          // Bound shrinks as the level rises: level 1 gives 5, so the roll below hits one time in
          // five, and level 3 gives 3, one in three. nextInt needs a positive bound, so levels of
          // 6 or more are outside the supported range.
          int level = 6 - target.getEquipment().getHelmet().getItemMeta().getEnchantLevel(Plugin.confusionEnchantment);
          int chance = rand.nextInt(level) + 1;
          // A projectile hit reports the projectile as damager, which is not a LivingEntity, so
          // only hits whose damager is itself living qualify. The effect lasts 160 ticks (8
          // seconds) at amplifier 3.
          if(chance == 1 && damager instanceof LivingEntity) {
            ((LivingEntity) damager).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 160, 3)); 
            damager.getWorld().playSound(damager.getLocation(), Sound.ENTITY_EVOKER_DEATH, 1.0f, 1.0f);
          }
        }
      }
    }
    /**
     * Accepts any item, so enchanting is not limited to helmets here, although hits only read the
     * helmet slot.
     */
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
        return EnchantmentTarget.ARMOR_HEAD;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public String getName() {
        return "confusion";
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

/*
 * Defines a weapon enchantment and its damage listener: when a player holding an enchanted
 * main-hand item takes damage from an entity, a one-in-six roll blocks the hit, plays a shield
 * sound, flashes particles and heals the player by half the blocked damage. The level is never
 * read, which matches the single level allowed.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class CounterEnchantment extends Enchantment implements Listener{
    public CounterEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
      // Every damager of this event is an entity, so the player-victim test is what filters here.
      if(event.getDamager() instanceof Entity && event.getEntity() instanceof Player) {
        Player player = (Player) event.getEntity();
          Random rand = new Random();
          int chance = rand.nextInt(6) + 1;
          // Read before setDamage(0) below, which would otherwise leave nothing to base the heal
          // on.
          Double damagetaken = event.getDamage();
          if(player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.counterEnchantment.getKey())) && chance == 3){
              player.getWorld().playSound(player.getLocation(), Sound.ITEM_SHIELD_BLOCK, 1.0f, 1.0f);
              player.getWorld().spawnParticle(Particle.FLASH, player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ(), 3);
              event.setDamage(0);
              // Example: blocking 8 damage at 10 of 20 health heals to min(20, 14) = 14. The cap
              // keeps health from exceeding the maximum.
              player.setHealth(Math.min(player.getMaxHealth(), player.getHealth() + (damagetaken * 0.5)));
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
        return EnchantmentTarget.WEAPON;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public String getName() {
        return "counter";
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

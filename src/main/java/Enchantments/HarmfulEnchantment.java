/*
 * Defines a weapon enchantment with a cost. When a player strikes with an enchanted main-hand
 * item, a level-based roll adds 3 to the hit's damage and takes 2 health from the attacker, with
 * particles and a sound at the attacker's position.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class HarmfulEnchantment extends Enchantment implements Listener {
    public HarmfulEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
    // Only direct player hits count: a shot arrow is the damager of its own hit, so bow shots do
    // not trigger this.
    if(event.getDamager() instanceof Player) {
    Player player = (Player) event.getDamager();
        Random rand = new Random();
        if(player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.harmfulEnchantment.getKey()))){
        Double damage = event.getDamage();
        // Bound is 20 minus the level: level 1 gives 19, one chance in 19, and level 3 gives 17,
        // one in 17. The target 6 is in range for every allowed level.
        int level = 20 - player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.harmfulEnchantment);
        int chance = rand.nextInt(level) + 1;
        if(chance == 6) {
            // Three bursts of three particles each, offset differently around the attacker.
            player.getWorld().spawnParticle(Particle.DAMAGE_INDICATOR, player.getLocation(), 3 , 1.2f, 0,1.2f);
            player.getWorld().spawnParticle(Particle.DAMAGE_INDICATOR, player.getLocation(), 3 , 0.4f, -1f, -0.5f);
            player.getWorld().spawnParticle(Particle.DAMAGE_INDICATOR, player.getLocation(), 3 , -0.4f, 0.2f, 1f);
            player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERMITE_HURT, 1.0f, 1.0f);
            // Clamped at 0 because setHealth rejects negative values; an attacker at 1.5 health
            // drops to 0.
            player.setHealth(Math.max(0.0, player.getHealth() - 2.0));
            // Example: a 7-damage hit becomes 10.
            event.setDamage(damage + 3);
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
        return EnchantmentTarget.WEAPON;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public String getName() {
        return "harmful";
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

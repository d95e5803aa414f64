/*
 * Defines an armor enchantment with two effects. Interacting, moving or clicking in an inventory
 * while wearing any enchanted piece starts a HeavyTask for that player, repeating every 20 ticks.
 * The running set stops a second task from starting while the player is listed. On damage, the
 * number of pieces worn sets a fraction of the hit that is taken from health directly, and the
 * event's own damage is zeroed.
 */
package Enchantments;

import Tasks.HeavyTask;

import java.util.HashSet;
import java.util.Set;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class HeavyEnchantment extends Enchantment implements Listener {
    /** The players whose HeavyTask runs: one task each. */
    public final Set<Player> running = new HashSet<>();

    public HeavyEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        // && binds tighter than ||, so each slot's null check pairs with its own containsKey, and
        // the test holds if any of the four pieces carries the enchantment. The map is queried
        // with the Plugin field itself rather than a key lookup.
        if(player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getLeggings() != null && player.getEquipment().getLeggings().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getHelmet() != null && player.getEquipment().getHelmet().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getBoots() != null && player.getEquipment().getBoots().getEnchantments().containsKey(Plugin.heavyEnchantment)){
            // add returns false when the player is already listed, so a player gets one task until
            // the entry is removed. The task starts with no initial delay, then repeats every 20
            // ticks.
            if (running.add(player)) new HeavyTask(player).runTaskTimer(Plugin.getPlugin(), 0, 20);
        }
    }
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event){
        Player player = event.getPlayer();
        // Same test and start as onInteract, so simply walking in the armor also starts the task.
        if(player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getLeggings() != null && player.getEquipment().getLeggings().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getHelmet() != null && player.getEquipment().getHelmet().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getBoots() != null && player.getEquipment().getBoots().getEnchantments().containsKey(Plugin.heavyEnchantment)){
            if (running.add(player)) new HeavyTask(player).runTaskTimer(Plugin.getPlugin(), 0, 20);
        }
    }
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        // Covers equipping armor through the inventory screen.
        if(player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getLeggings() != null && player.getEquipment().getLeggings().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getHelmet() != null && player.getEquipment().getHelmet().getEnchantments().containsKey(Plugin.heavyEnchantment) || player.getEquipment().getBoots() != null && player.getEquipment().getBoots().getEnchantments().containsKey(Plugin.heavyEnchantment)){
            if (running.add(player)) new HeavyTask(player).runTaskTimer(Plugin.getPlugin(), 0, 20);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onDamage (EntityDamageEvent event) {
        if(event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            Double damagerecieved = event.getDamage();
            Double armorcount = 0.0;
            Double damagereducer = 0.0;
            // Counts the enchanted pieces among the four armor slots, from 0 to 4.
            if(player.getEquipment().getBoots() != null && player.getEquipment().getBoots().getEnchantments().containsKey(Plugin.heavyEnchantment)) {
                armorcount = armorcount + 1;
            }
            if(player.getEquipment().getLeggings() != null && player.getEquipment().getLeggings().getEnchantments().containsKey(Plugin.heavyEnchantment)) {
                armorcount = armorcount + 1;
            }
            if(player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().getEnchantments().containsKey(Plugin.heavyEnchantment)) {
                armorcount = armorcount + 1;
            }
            if(player.getEquipment().getHelmet() != null && player.getEquipment().getHelmet().getEnchantments().containsKey(Plugin.heavyEnchantment)) {
                armorcount = armorcount + 1;
            }
            // Fraction of the incoming damage kept: 0.8, 0.6, 0.5 or 0.4 for one to four pieces,
            // so 10 damage with three pieces costs 5 health. With no pieces the fraction stays 0.
            if(armorcount == 1) {
                damagereducer = 0.8;
            }
            if(armorcount == 2) {
                damagereducer = 0.6;
            }
            if(armorcount == 3) {
                damagereducer = 0.5;
            }
            if(armorcount == 4) {
                damagereducer = 0.4;
            }

            // Kills outright when the reduced damage reaches current health: at 4 health, 10
            // damage with two pieces (6) drops the player to 0. With no pieces this compares
            // health against 0.
            if(player.getHealth() <= damagerecieved * damagereducer) {
                player.setHealth(0);
            }
            // Only players with at least one piece have the event zeroed; others take the event's
            // damage unchanged.
            if(armorcount != 0) {
            event.setDamage(0);
            // The reduced amount comes off health directly rather than through the event, clamped
            // at 0 because setHealth rejects negatives.
            player.setHealth(Math.max(0.0, player.getHealth() - (damagerecieved * damagereducer)));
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
        return EnchantmentTarget.ARMOR;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public String getName() {
        return "heavy";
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

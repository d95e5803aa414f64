/*
 * Heals a player, starts a repeating LeechTask on the struck entity and plays a note when the
 * player's melee hit wins a random roll. The hit only counts when the player holds a
 * leech-enchanted item in the main hand. The remaining overrides describe the enchantment to
 * Bukkit: a weapon enchantment with levels 1 to 5, no conflicts, and neither cursed nor treasure.
 * onPlayerHit only fires once an instance is registered as an event listener.
 */
package Enchantments;

import Tasks.LeechTask;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class LeechEnchantment extends Enchantment implements Listener {
    public LeechEnchantment(String namespace) {
        // The key pairs the plugin's namespace with the given name, so Plugin.getPlugin() must
        // already return the plugin when this constructor runs.
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    /**
     * ignoreCancelled skips hits that another listener already cancelled, so a blocked attack
     * never heals.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        // Only direct player attacks count. For an arrow the damager is the projectile, so its
        // shooter gets no heal.
        if (event.getDamager() instanceof Entity && event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();
            Entity target = event.getEntity();
            Random rand = new Random();

            // Only the main-hand item is checked, so a leech item held in the off hand does
            // nothing.
            if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.leechEnchantment.getKey()))) {

                // The roll bound shrinks as the level rises: 8 at level 1 and 4 at level 5. The
                // level must stay below 9 so that nextInt gets a positive bound.
                int luck = 9 - player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.leechEnchantment);
                int level = player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.leechEnchantment);


                int chance = rand.nextInt(luck) + 1;


                // chance runs from 1 to luck, so this matches once in luck hits: 1 in 8 at level 1
                // and 1 in 4 at level 5.
                if (chance == 1) {
                    // A level outside 1 to 5 keeps 0.0, so the hit still starts the task and plays
                    // the sound but heals nothing.
                    Double regen = 0.0;
                    if (level == 1) regen = 0.8;
                    if (level == 2) regen = 1.1;
                    if (level == 3) regen = 1.6;
                    if (level == 4) regen = 2.0;
                    if (level == 5) regen = 2.5;
                    // Healing is clamped to max health. For example, 19.5 health at level 3 gives
                    // min(20, 21.1) = 20 when max health is 20.
                    player.setHealth(Math.min(player.getMaxHealth(), player.getHealth() + regen));
                    // With delay 0 and period 20 ticks, the task on the target starts at once and
                    // repeats every second.
                    new LeechTask(target).runTaskTimer(Plugin.getPlugin(), 0, 20);
                    player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_IRON_XYLOPHONE,  1, 1);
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
        return 5;
    }

    @Override
    public String getName() {
        return "leech";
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

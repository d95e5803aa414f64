/*
 * Knocks a struck entity hard along the attacker's horizontal facing when the player's melee hit
 * wins a random roll, with crit particles and an item-break sound. The hit only counts when the
 * player holds an obliterate-enchanted item in the main hand. The odds improve with level, from 1
 * in 5 at level 1 to 1 in 3 at level 3. The remaining overrides declare a weapon enchantment with
 * levels 1 to 3.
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

public class ObliterateEnchantment extends Enchantment implements Listener {

    public ObliterateEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    /**
     * ignoreCancelled skips hits that another listener already cancelled, so no knockback follows
     * a blocked attack.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        Random rand = new Random();
        if (event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();
            Entity target = event.getEntity();

            if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.obliterateEnchantment.getKey()))) {
                // luck is 5 at level 1 and 3 at level 3. Matching 2 below needs luck of at least
                // 2, which holds up to level 4.
                int luck = 6 - player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.obliterateEnchantment);

                int chance = rand.nextInt(luck) + 1;
                if (chance == 2) {
                    // The three calls each spawn 3 crit particles at the target, with different
                    // spread offsets on x, y and z, so the bursts scatter in varied shapes.
                    target.getWorld().spawnParticle(Particle.CRIT, target.getLocation(), 3, 1.2f, 0, 1.2f);
                    target.getWorld().spawnParticle(Particle.CRIT, target.getLocation(), 3, .4f, -1f, -.5f);
                    target.getWorld().spawnParticle(Particle.CRIT, target.getLocation(), 3, -.4f, .2f, 1f);
                    target.getWorld().playSound(target.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
                    // setY(0) removes pitch so the push is horizontal, normalize scales it to
                    // length 1, and multiply(5) sets the speed. For example, a player facing along
                    // +x sends the target at 5 blocks per tick along +x.
                    target.setVelocity(player.getLocation().getDirection().setY(0).normalize().multiply(5));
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
        return "obliterate";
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

/*
 * Calls down lightning where a storm-enchanted projectile lands, striking once per level up to
 * three times. onShoot tags the fired projectile with metadata that holds the bow's enchantment
 * level, and onPlayerHit reads that tag when the projectile hits. The level therefore travels with
 * the projectile instead of being read from the shooter's current item. A static cooldown in
 * StormCooldown gates every strike, and each successful hit starts a new StormCooldown task. The
 * remaining overrides declare a weapon enchantment with levels 1 to 3.
 */
package Enchantments;

import Tasks.StormCooldown;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class StormEnchantment extends Enchantment implements Listener {
    public StormEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler
    public void onShoot(EntityShootBowEvent event) {
        if (event.getBow() != null && event.getBow().getEnchantments().containsKey(Enchantment.getByKey(Plugin.stormEnchantment.getKey()))) {
            // The level is stored under Plugin.stormname and owned by this plugin. Any shooting
            // entity gets the tag, not only players.
            event.getProjectile().setMetadata(Plugin.stormname, new FixedMetadataValue(Plugin.getPlugin(), event.getBow().getItemMeta().getEnchantLevel(Plugin.stormEnchantment)));
        }
    }

    @EventHandler
    public void onPlayerHit(ProjectileHitEvent event) {
        // A tagged projectile without a player shooter never causes a strike.
        if (event.getEntity().getShooter() instanceof Player) {
            Player player = (Player) event.getEntity().getShooter();
            // target is the projectile itself, so lightning lands where the projectile hit and not
            // on a struck entity.
            Entity target = event.getEntity();
            if (target.hasMetadata(Plugin.stormname)) {

                // The cooldown field is static, so a single value gates all players at once. The
                // task starts before the strikes and repeats every 20 ticks.
                if (StormCooldown.cooldown == 0) {
                    new StormCooldown(player).runTaskTimer(Plugin.getPlugin(), 0, 20);
                    // This takes the first metadata value stored under the key. For example, level
                    // 2 passes the first two checks and strikes twice.
                    int level = target.getMetadata(Plugin.stormname).get(0).asInt();
                    if (level > 0) player.getWorld().strikeLightning(target.getLocation());
                    if (level > 1) player.getWorld().strikeLightning(target.getLocation());
                    if (level > 2) player.getWorld().strikeLightning(target.getLocation());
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
        return "storm";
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

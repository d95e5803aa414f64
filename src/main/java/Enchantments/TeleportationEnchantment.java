/*
 * Teleports a player to where an arrow from their enchanted bow lands, using two listeners joined
 * by projectile metadata. onShoot tags the projectile when the bow carries the enchantment.
 * onPlayerHit sees the projectile land and, for a player shooter with a tagged projectile, moves
 * the shooter there. The overrides declare a single-level bow enchantment.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class TeleportationEnchantment extends Enchantment implements Listener {
    public TeleportationEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler
    public void onShoot(EntityShootBowEvent event) {
        if (event.getBow() != null && event.getBow().getEnchantments().containsKey(Enchantment.getByKey(Plugin.teleportationEnchantment.getKey()))) {
            // The tag is keyed by Plugin.teleportationname and owned by this plugin. It rides on
            // the projectile until it lands, which is how onPlayerHit tells enchanted shots apart.
            event.getProjectile().setMetadata(Plugin.teleportationname, new FixedMetadataValue(Plugin.getPlugin(), true));
        }
    }

    @EventHandler
    public void onPlayerHit(ProjectileHitEvent event) {
        // ProjectileHitEvent fires for every projectile, and untagged ones or those without a
        // player shooter are left alone.
        if (event.getEntity().getShooter() instanceof Player) {
            Player player = (Player) event.getEntity().getShooter();

            if (event.getEntity().hasMetadata(Plugin.teleportationname)) {
                // Moves the shooter to the projectile's landing location. That location carries
                // the projectile's yaw and pitch, so the player takes on its facing too.
                player.teleport(event.getEntity().getLocation());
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
        return EnchantmentTarget.BOW;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public String getName() {
        return "teleportation";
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

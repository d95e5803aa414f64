/*
 * Repeating task that, for 139 runs, pins the player's health at 4, spawns totem particles and
 * sets the shared ImmunityEnchantment.eventdamage flag to 0. On the 140th run it sets the flag
 * back to 1, raises health to 10 if the chestplate's immunity level is 2, and cancels.
 */
package Tasks;

import Enchantments.ImmunityEnchantment;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ImmunityTask extends BukkitRunnable {

    int x = 0;
    Player player;

    public ImmunityTask(Player player){
        this.player = player;
    }

    @Override
    public void run() {
        x++;

        if (player instanceof Player){
            if (x < 140){
            player.getWorld().spawnParticle(Particle.TOTEM, player.getLocation(),4);
            ImmunityEnchantment.eventdamage = 0;
            player.setHealth(4);
            }
        }

        if (x == 140){
            if (player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().hasItemMeta()
                    && player.getEquipment().getChestplate().getItemMeta().getEnchantLevel(Plugin.immunityEnchantment) == 2){
                player.setHealth(10);
            }
            ImmunityEnchantment.eventdamage = 1;
            this.cancel();
            x = 0;
        }
    }
}

/*
 * Repeating task that keeps a player's walk speed at 0.3 while the main-hand item has the
 * lightweight enchantment. Otherwise it restores 0.2, removes the player from
 * Plugin.lightweightEnchantment's running collection and cancels.
 */
package Tasks;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class LightweightTask extends BukkitRunnable {

    Player player;

    public LightweightTask (Player player){
        this.player = player;
    }


    @Override
    public void run() {
        if (player instanceof Player){
            // The enchantment is matched by the key of the shared plugin instance.
            if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.lightweightEnchantment.getKey()))){
                player.setWalkSpeed(0.3f);
            } else {
                player.setWalkSpeed(0.2f);
                Plugin.lightweightEnchantment.running.remove(player);
                this.cancel();
            }
        }

    }
}

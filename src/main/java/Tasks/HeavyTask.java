/*
 * Repeating task that slows a player while any armour piece carries the heavy enchantment and
 * restores normal walk speed once none does. When it stops, it removes the player from the running
 * collection held by Plugin.heavyEnchantment.
 */
package Tasks;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class HeavyTask extends BukkitRunnable {

    Player player;

    public HeavyTask(Player player){
        this.player = player;
    }


    @Override
    public void run() {

        if (player instanceof Player){
            // One of the four armour slots is enough, and each slot is null-checked before its
            // enchantments are read.
            if ((player.getEquipment().getChestplate()!=null && player.getEquipment().getChestplate().getEnchantments().containsKey(Plugin.heavyEnchantment) ||
                    player.getEquipment().getLeggings()!=null && player.getEquipment().getLeggings().getEnchantments().containsKey(Plugin.heavyEnchantment) ||
                    player.getEquipment().getHelmet()!=null && player.getEquipment().getHelmet().getEnchantments().containsKey(Plugin.heavyEnchantment) ||
                    player.getEquipment().getBoots()!=null && player.getEquipment().getBoots().getEnchantments().containsKey(Plugin.heavyEnchantment))){
                // A main-hand item with the lightweight enchantment overrides the slowdown, giving
                // 0.3 instead of 0.1, against the default 0.2 restored below.
                if (player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.lightweightEnchantment.getKey()))) {
                    player.setWalkSpeed(0.3f);
                } else {
                    player.setWalkSpeed(0.1f);
                }
            } else {
                player.setWalkSpeed(0.2f);
                Plugin.heavyEnchantment.running.remove(player);
                this.cancel();
            }
        }

    }
}

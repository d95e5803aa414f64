/*
 * Repeating task that gives a player a regeneration effect matching the chestplate's regeneration
 * level. Once the chestplate no longer has that enchantment, it clears the effect, removes the
 * player from the running collection and cancels.
 */
package Tasks;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class RegenerationTask extends BukkitRunnable {

    int x = 0;
    Player player;

    public RegenerationTask(Player player){
        this.player = player;
    }

    @Override
    public void run() {
        if (player instanceof Player){
            if (player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().getEnchantments().containsKey(Plugin.regenerationEnchantment)){
                int level = player.getEquipment().getChestplate().getItemMeta().getEnchantLevel(Plugin.regenerationEnchantment);
                // Potion amplifiers start at 0, so enchant level 1 becomes amplifier 0 and level 2
                // becomes amplifier 1.
                level--;
                // The duration is 10,000,000 ticks, and the effect is added again on every run
                // while the chestplate stays enchanted.
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,10000000,level));
            } else {
                player.removePotionEffect(PotionEffectType.REGENERATION);
                Plugin.regenerationEnchantment.running.remove(player);
                this.cancel();
            }
        }

    }
}

/*
 * Starts one repeating LightweightTask per player once that player moves while holding a
 * lightweight-enchanted item in the main hand. The running set is the shared state: onPlayerMove
 * adds the player to it and only starts a task when that add succeeds. The remaining overrides
 * declare a weapon enchantment with levels 1 to 5.
 */
package Enchantments;

import Tasks.LightweightTask;

import java.util.HashSet;
import java.util.Set;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class LightweightEnchantment extends Enchantment implements Listener {
    /** The players whose LightweightTask runs: one task each. */
    public final Set<Player> running = new HashSet<>();
    public LightweightEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    /**
     * This event fires very often, so the running set turns it into a single task start per
     * player.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.lightweightEnchantment.getKey()))) {
            // Set.add returns false when the player is already present, so a player keeps one task
            // until something removes them from running. The task starts at once and repeats every
            // 20 ticks.
            if (running.add(player)) new LightweightTask(player).runTaskTimer(Plugin.getPlugin(), 0, 20);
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
        return "lightweight";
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

/*
 * Starts a RegenerationTask for a player who moves while wearing a chestplate carrying the
 * enchantment, and keeps a set of the players already given one. onPlayerMove runs on each move
 * event and checks the chestplate slot. It schedules a task only when the player is newly added to
 * the set. The overrides declare a torso-armor enchantment with levels 1 to 2.
 */
package Enchantments;

import Tasks.RegenerationTask;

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

public class RegenerationEnchantment extends Enchantment implements Listener {
    /** The players whose RegenerationTask runs: one task each. */
    public final Set<Player> running = new HashSet<>();
    public RegenerationEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        // Only the worn chestplate is checked.
        if (player.getEquipment().getChestplate() != null && player.getEquipment().getChestplate().getEnchantments().containsKey(Enchantment.getByKey(Plugin.regenerationEnchantment.getKey()))) {
            // Set.add returns false for a player already in the set. The first qualifying move
            // adds the player and starts the once-a-second task, and later moves leave the set
            // unchanged and start nothing.
            if (running.add(player)) new RegenerationTask(player).runTaskTimer(Plugin.getPlugin(), 0, 20);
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
        return EnchantmentTarget.ARMOR_TORSO;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    @Override
    public String getName() {
        return "regeneration";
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

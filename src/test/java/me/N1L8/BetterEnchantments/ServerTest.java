package me.N1L8.BetterEnchantments;

import java.util.function.BooleanSupplier;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

import standin.StandInServer;

/** Each test boots its own stand-in server, which loads the plug-in from plugin.yml, and joins an op player with a name of its own. */
abstract class ServerTest {
    /**
     * Static, so players in later tests of the same run get new names.
     */
    private static int joined;

    /**
     * Fields set up in this order: the world and player need the server first.
     */
    final StandInServer server = new StandInServer();
    final World world = server.getWorld();
    final Player player = server.join("Player" + ++joined, true);

    void call(Event event) {
        server.getServer().getPluginManager().callEvent(event);
    }

    /** A new item of that type in the player's main hand, enchanted with /be add; returns the held stack. */
    ItemStack enchantHeld(Material type, String word, int level) {
        player.getInventory().setItemInMainHand(new ItemStack(type));
        server.command(player, "/be add " + word + " " + level);
        // Reads the stack back after the command rather than returning the one created.
        return player.getInventory().getItemInMainHand();
    }

    /** The enchanted armour goes from the hand into its slot. */
    void wear(ItemStack armour) {
        String type = armour.getType().name();
        // Anything that is neither a helmet nor boots is worn as a chestplate.
        if (type.endsWith("HELMET")) {
            player.getInventory().setHelmet(armour);
        } else if (type.endsWith("BOOTS")) {
            player.getInventory().setBoots(armour);
        } else {
            player.getInventory().setChestplate(armour);
        }
        // The hand is emptied so the piece is only worn, not also held.
        player.getInventory().setItemInMainHand(null);
    }

    /** The arrow comes down there. */
    void land(Projectile arrow, Location landing) {
        arrow.teleport(landing);
        call(new ProjectileHitEvent(arrow));
    }

    void move() {
        // From and to are the same spot.
        call(new PlayerMoveEvent(player, player.getLocation(), player.getLocation()));
    }

    static String last(Player who) {
        // Throws if the player has had no messages.
        return who.getMessages().get(who.getMessages().size() - 1);
    }

    LivingEntity mob() {
        return new LivingEntity(new Location(world, 2.5, 64, 0.5));
    }

    /** Runs the action until what it should bring about is seen, at most 2000 times, for what a chance decides. */
    static boolean repeatUntil(Runnable action, BooleanSupplier seen) {
        // A chance p per try misses all 2000 tries with (1 - p)^2000; for p = 0.01 that is about
        // 2e-9.
        for (int i = 0; i < 2000; i++) {
            action.run();
            if (seen.getAsBoolean()) {
                return true;
            }
        }
        // False means never seen, which tests use to show a chance never fires.
        return false;
    }
}

/*
 * Makes a player who is killed by someone holding a beheading weapon drop a player head.
 * onEntityDeath ignores deaths that are not players and takes the killer the server recorded. When
 * that killer's main-hand item carries the enchantment, it builds a one-item skull tied to the
 * victim and drops it at the death spot. The overrides fix the enchantment at a single level for
 * weapons.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class BeheadingEnchantment extends Enchantment implements Listener {
    public BeheadingEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        if (event.getEntity() instanceof Player) {
            Player victim = (Player) event.getEntity();
            // getKiller is null when no player dealt the killing blow, as with a fall or a mob
            // kill. The null check below skips those deaths.
            Player killer = event.getEntity().getKiller();

            if (killer != null && killer.getEquipment().getItemInMainHand() != null && killer.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.beheadingEnchantment.getKey()))) {
                ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
                // The cast holds because a PLAYER_HEAD stack carries skull meta. The owning player
                // sets the skin the head shows, and a victim called Foo yields a head named "Foo's
                // head".
                SkullMeta meta = (SkullMeta) head.getItemMeta();
                meta.setOwningPlayer(victim);
                meta.setDisplayName(victim.getName() + "'s head");
                head.setItemMeta(meta);
                // The head is dropped on top of the normal death drops, at the victim's location,
                // with the small random scatter of a natural drop.
                victim.getWorld().dropItemNaturally(victim.getLocation(), head);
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
        return 1;
    }

    @Override
    public String getName() {
        return "beheading";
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

package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Tool enchantment that fells a column of logs: breaking a log clears every block of the same type
 * straight above it, plus the eight horizontal neighbours at each height, and drops them all as
 * items.
 */
public class TimberEnchantment extends Enchantment implements Listener {
    public TimberEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Material logtype = event.getBlock().getType();
        Player player = event.getPlayer();

        // Only types whose name ends in LOG start it, and only the broken block's exact type is
        // followed, so the climb stops where the wood type changes.
        if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.timberEnchantment.getKey())) && event.getBlock().getType().name().endsWith("LOG")) {
            Double y = event.getBlock().getLocation().getY();
            Double x = event.getBlock().getLocation().getX();
            Double z = event.getBlock().getLocation().getZ();
            // Block coordinates are whole numbers, so rounding leaves them unchanged.
            int yy = (int) Math.round(y);
            int xx = (int) Math.round(x);
            int zz = (int) Math.round(z);
            Block log = event.getBlock().getWorld().getBlockAt(xx, yy, zz);
            int amount = 0;
            // Climbs one block per pass and stops at the first block of another type; neighbours
            // are checked only one block out, so logs farther out stay.
            while (log.getType() == logtype) {

                // Counts the column block itself; each cleared neighbour adds one more.
                amount++;
                if (log.getRelative(BlockFace.NORTH).getType().equals(logtype)) {
                    log.getRelative(BlockFace.NORTH).setType(Material.AIR);
                    amount++;
                }
                if (log.getRelative(BlockFace.EAST).getType().equals(logtype)) {
                    log.getRelative(BlockFace.EAST).setType(Material.AIR);
                    amount++;
                }
                if (log.getRelative(BlockFace.SOUTH).getType().equals(logtype)) {
                    log.getRelative(BlockFace.SOUTH).setType(Material.AIR);
                    amount++;
                }
                if (log.getRelative(BlockFace.WEST).getType().equals(logtype)) {
                    log.getRelative(BlockFace.WEST).setType(Material.AIR);
                    amount++;
                }
                if (log.getRelative(BlockFace.NORTH_EAST).getType().equals(logtype)) {
                    log.getRelative(BlockFace.NORTH_EAST).setType(Material.AIR);
                    amount++;
                }
                if (log.getRelative(BlockFace.SOUTH_EAST).getType().equals(logtype)) {
                    log.getRelative(BlockFace.SOUTH_EAST).setType(Material.AIR);
                    amount++;
                }
                if (log.getRelative(BlockFace.NORTH_WEST).getType().equals(logtype)) {
                    log.getRelative(BlockFace.NORTH_WEST).setType(Material.AIR);
                    amount++;
                }
                if (log.getRelative(BlockFace.SOUTH_WEST).getType().equals(logtype)) {
                    log.getRelative(BlockFace.SOUTH_WEST).setType(Material.AIR);
                    amount++;
                }
                // Clears the column block; on the first pass this is the broken block.
                if (event.getBlock().getWorld().getBlockAt(xx, yy, zz).getType() == logtype) event.getBlock().getWorld().getBlockAt(xx, yy, zz).setType(Material.AIR);
                yy++;

                log = event.getBlock().getWorld().getBlockAt(xx, yy, zz);
            }
            // Example: 150 logs drop 64, 64, then 22. Exactly 64 skips the loop and drops a single
            // stack of 64.
            for (; amount > 64; amount -= 64) { // a log stack holds 64
                event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(logtype, 64));
            }
            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(logtype, amount));
            amount = 0;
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
        return EnchantmentTarget.TOOL;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public String getName() {
        return "timber";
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

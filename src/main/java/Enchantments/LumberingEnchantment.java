/*
 * Gives a chance of an extra log when a player breaks a log block with a main-hand tool carrying
 * the enchantment. onBlockBreak runs on every uncancelled block break and checks the tool and the
 * block type. It rolls 1 in (8 - level) and drops a matching log. The overrides declare a tool
 * enchantment with levels 1 to 5.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class LumberingEnchantment extends Enchantment implements Listener {
    public LumberingEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Random rand = new Random();

        // The block test matches any material whose name ends in LOG, such as OAK_LOG or
        // STRIPPED_SPRUCE_LOG. Blocks named WOOD or STEM do not match.
        if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.lumberingEnchantment.getKey())) && event.getBlock().getType().name().endsWith("LOG")) {
            // The type is read here, so the bonus drop copies the broken log's kind.
            Material logtype = event.getBlock().getType();
            int level = player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.lumberingEnchantment);
            // The odds are 1 in (8 - level): level 1 gives 1 in 7, level 5 gives 1 in 3. The bound
            // stays positive only while the level is below 8.
            int chance = rand.nextInt(8 - level) + 1;

            if (chance == 1) {
                // The extra log drops at the block's location on top of the block's normal drop.
                event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(logtype, 1));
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
        return EnchantmentTarget.TOOL;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public String getName() {
        return "lumbering";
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

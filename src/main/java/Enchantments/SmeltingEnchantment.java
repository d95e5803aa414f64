/*
 * Replaces the normal drops of iron ore and gold ore with ingots when a player breaks them holding
 * a smelting-enchanted item in the main hand. One ingot always drops. Levels above 2 add a chance
 * of a second ingot and then a third. Both random rolls are drawn before the block type is
 * checked, and whichever ore branch runs uses the same rolls. The remaining overrides declare a
 * tool enchantment with a maximum level of 1.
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

public class SmeltingEnchantment extends Enchantment implements Listener {
    public SmeltingEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    /**
     * ignoreCancelled stops a cancelled break from dropping ingots while the ore stays in place.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Random rand = new Random();
        if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.smeltingEnchantment.getKey()))) {
            // luck is 5 at level 1 and 3 at level 3. Both rolls fall in 0 to luck - 1, so the
            // level must stay below 6.
            int luck = 6 - player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.smeltingEnchantment);
            int chance = rand.nextInt(luck);
            // chance1 is independent of chance and is only read once a second ingot has already
            // dropped.
            int chance1 = rand.nextInt(luck);

            if (event.getBlock().getType() == Material.IRON_ORE) {
                        // Switching off the block's own drops keeps the raw ore from dropping next
                        // to the ingot.
                        event.setDropItems(false);
                        ItemStack iron = new ItemStack(Material.IRON_INGOT);
                        event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), iron);
                        // At level 3 each roll is 0 to 2, so the second ingot drops 1 in 3 times
                        // and the third, which also needs chance1 == 1, drops 1 in 9 times. At
                        // level 1 or 2 the level check below fails, so only one ingot drops.
                        if (chance == 2) {
                            if(player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.smeltingEnchantment)>2) {

                                event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), iron);
                                if (chance1 == 1) {
                                    event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), iron);
                                }
                            }
                        }

            }

            // This branch uses the same rolls and structure as the iron branch, with gold ingots.
            // A block has one type, so at most one of the two branches runs.
            if (event.getBlock().getType() == Material.GOLD_ORE) {
                        event.setDropItems(false);
                        ItemStack gold = new ItemStack(Material.GOLD_INGOT);
                        event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), gold);
                        if (chance == 2) {
                            if(player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.smeltingEnchantment)>2) {

                                event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), gold);
                                if (chance1 == 1) {
                                    event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), gold);
                                }
                            }
                        }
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
        return 1;
    }

    @Override
    public String getName() {
        return "smelting";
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

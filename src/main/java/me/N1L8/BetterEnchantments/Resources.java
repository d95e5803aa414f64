/*
 * Drops tiered "essence" dye items into the world when a player outside creative mode breaks a
 * block, or when any non-player entity dies. Both handlers work the same way: each of the seven
 * tiers rolls on its own against a one-in-N rate copied from Plugin, and a hit names the shared
 * static stack for that tier, gives it a lore line and drops it. The static stacks, their metas
 * and the lore list are shared state that every hit rewrites. Because the tiers roll
 * independently, one event can drop several essences.
 */
package me.N1L8.BetterEnchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Resources implements Listener {

    /**
     * Scratch list reused by every drop branch in both handlers: it is filled with one line,
     * passed to setLore, then cleared so the next branch starts from an empty list.
     */
    List<String> resourcelore = new ArrayList<>();

    /**
     * These stacks and metas are static, so every Resources instance shares them; their name and
     * lore are not set here but reapplied on each hit just before the stack is dropped.
     */
    public static ItemStack commonessence = new ItemStack(Material.GRAY_DYE, 1);
    public static ItemMeta commonessencemeta = commonessence.getItemMeta();

    public static ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE, 1);
    public static ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();

    public static ItemStack rareessence = new ItemStack(Material.BLUE_DYE, 1);
    public static ItemMeta rareessencemeta = rareessence.getItemMeta();

    public static ItemStack eliteessence = new ItemStack(Material.PURPLE_DYE, 1);
    public static ItemMeta eliteessencemeta = eliteessence.getItemMeta();

    public static ItemStack legendaryessence = new ItemStack(Material.YELLOW_DYE, 1);
    public static ItemMeta legendaryessencemeta = legendaryessence.getItemMeta();

    public static ItemStack mythicessence = new ItemStack(Material.RED_DYE, 1);
    public static ItemMeta mythicessencemeta = mythicessence.getItemMeta();

    public static ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE, 1);
    public static ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();

    /**
     * Each rate is copied from Plugin when a Resources object is built, so later changes to the
     * Plugin fields do not reach this listener. Each must be positive, because rand.nextInt throws
     * IllegalArgumentException for a zero or negative bound.
     */
    public int commondrop = Plugin.commondrop;
    public int uncommondrop = Plugin.uncommondrop;
    public int raredrop = Plugin.raredrop;
    public int epicdrop = Plugin.epicdrop;
    public int legendarydrop = Plugin.legendarydrop;
    public int mythicdrop = Plugin.mythicdrop;
    public int ascendeddrop = Plugin.ascendeddrop;
    public int commonmobdrop = Plugin.commondrop;
    public int uncommonmobdrop = Plugin.uncommonmobdrop;
    public int raremobdrop = Plugin.raremobdrop;
    public int epicmobdrop = Plugin.epicmobdrop;
    public int legendarymobdrop = Plugin.legendarymobdrop;
    public int mythicmobdrop = Plugin.mythicmobdrop;
    public int ascendedmobdrop = Plugin.ascendedmobdrop;


    /**
     * One generator per listener, used by both handlers for all the rolls.
     */
    Random rand = new Random();

    /**
     * With ignoreCancelled set, block breaks that another listener has cancelled never reach this
     * method, so a block that stays in place drops no essence.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        // Players in creative mode get no essence at all; every other game mode rolls.
        if (!player.getGameMode().equals(GameMode.CREATIVE)) {
            // rand.nextInt(n) + 1 gives a uniform roll from 1 to n. Every tier rolls on each
            // break, even if an earlier tier already hit.
            int commonchance = rand.nextInt(commondrop) + 1;
            int uncommonchance = rand.nextInt(uncommondrop) + 1;
            int rarechance = rand.nextInt(raredrop) + 1;
            int elitechance = rand.nextInt(epicdrop) + 1;
            int legendarychance = rand.nextInt(legendarydrop) + 1;
            int mythicchance = rand.nextInt(mythicdrop) + 1;
            int ascendedchance = rand.nextInt(ascendeddrop) + 1;
            // A hit needs the roll to equal Math.round(n * 0.5), which is one value out of n, so
            // the odds are 1 in n. For example, with commondrop 100 the target is 50, with 3 it is
            // round(1.5) = 2, and with 1 it is round(0.5) = 1, so every break hits. Math.round
            // returns a long, and the int roll is widened for the comparison.
            if (commonchance == Math.round(commondrop * 0.5)) {
                // The steps run in this order: lore is built, set on the meta, the meta is written
                // back to the stack, the list is cleared, and only then is the stack dropped, so
                // the dropped item carries this tier's name and lore.
                resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
                commonessencemeta.setLore(resourcelore);
                commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
                commonessence.setItemMeta(commonessencemeta);
                resourcelore.clear();
                // Drops a stack of one at the broken block's location; the same shared stack
                // object is passed on every hit.
                event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), commonessence);
            }
            if (uncommonchance == Math.round(uncommondrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for uncommon enchantments");
                uncommonessencemeta.setLore(resourcelore);
                uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
                uncommonessence.setItemMeta(uncommonessencemeta);
                resourcelore.clear();
                event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), uncommonessence);
            }
            if (rarechance == Math.round(raredrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for rare enchantments");
                rareessencemeta.setLore(resourcelore);
                rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
                rareessence.setItemMeta(rareessencemeta);
                resourcelore.clear();
                event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), rareessence);
            }
            // The epic tier is held in the fields named elite, but the display text reads Epic
            // essence.
            if (elitechance == Math.round(epicdrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for epic enchantments");
                eliteessencemeta.setLore(resourcelore);
                eliteessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
                eliteessence.setItemMeta(eliteessencemeta);
                resourcelore.clear();
                event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), eliteessence);
            }
            if (legendarychance == Math.round(legendarydrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for legendary enchantments");
                legendaryessencemeta.setLore(resourcelore);
                legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
                legendaryessence.setItemMeta(legendaryessencemeta);
                resourcelore.clear();
                event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), legendaryessence);
            }
            if (mythicchance == Math.round(mythicdrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for mythic enchantments");
                mythicessencemeta.setLore(resourcelore);
                mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
                mythicessence.setItemMeta(mythicessencemeta);
                resourcelore.clear();
                event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), mythicessence);
            }
            // The ascended tier is the last roll; it uses white text both for its name and for its
            // lore line.
            if (ascendedchance == Math.round(ascendeddrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for ascended enchantments");
                ascendedessencemeta.setLore(resourcelore);
                ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
                ascendedessence.setItemMeta(ascendedessencemeta);
                resourcelore.clear();
                event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), ascendedessence);
            }
        }
    }

    /**
     * Runs without ignoreCancelled and rolls against the mob rates instead of the block-break
     * rates, using the same 1-to-n roll and midpoint target.
     */
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // Player deaths are skipped; every other dying entity rolls for each tier.
        if (!(event.getEntity() instanceof Player)) {
            // Each roll falls between 1 and the tier's mob rate, inclusive.
            int commonchance = rand.nextInt(commonmobdrop) + 1;
            int uncommonchance = rand.nextInt(uncommonmobdrop) + 1;
            int rarechance = rand.nextInt(raremobdrop) + 1;
            int elitechance = rand.nextInt(epicmobdrop) + 1;
            int legendarychance = rand.nextInt(legendarymobdrop) + 1;
            int mythicchance = rand.nextInt(mythicmobdrop) + 1;
            int ascendedchance = rand.nextInt(ascendedmobdrop) + 1;
            if (commonchance >= 1) {
                resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
                commonessencemeta.setLore(resourcelore);
                commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
                commonessence.setItemMeta(commonessencemeta);
                resourcelore.clear();
                // Mob drops land at the dead entity's location rather than at a block.
                event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), commonessence);
            }
            // This uses the same one-in-n test as block breaks, with the mob rate as n:
            // uncommonmobdrop 40 gives a target of 20 and odds of 1 in 40.
            if (uncommonchance == Math.round(uncommonmobdrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for uncommon enchantments");
                uncommonessencemeta.setLore(resourcelore);
                uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
                uncommonessence.setItemMeta(uncommonessencemeta);
                resourcelore.clear();
                event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), uncommonessence);
            }
            if (rarechance == Math.round(raremobdrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for rare enchantments");
                rareessencemeta.setLore(resourcelore);
                rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
                rareessence.setItemMeta(rareessencemeta);
                resourcelore.clear();
                event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), rareessence);
            }
            // The epic mob roll hits when elitechance equals round(epicmobdrop * 0.5), using the
            // elite-named stack and meta.
            if (elitechance == Math.round(epicmobdrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for epic enchantments");
                eliteessencemeta.setLore(resourcelore);
                eliteessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
                eliteessence.setItemMeta(eliteessencemeta);
                resourcelore.clear();
                event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eliteessence);
            }
            if (legendarychance == Math.round(legendarymobdrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for legendary enchantments");
                legendaryessencemeta.setLore(resourcelore);
                legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
                legendaryessence.setItemMeta(legendaryessencemeta);
                resourcelore.clear();
                event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), legendaryessence);
            }
            if (mythicchance == Math.round(mythicmobdrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for mythic enchantments");
                mythicessencemeta.setLore(resourcelore);
                mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
                mythicessence.setItemMeta(mythicessencemeta);
                resourcelore.clear();
                event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), mythicessence);
            }
            // This is the last mob tier; like the others, it rewrites the shared ascended stack
            // before dropping it.
            if (ascendedchance == Math.round(ascendedmobdrop * 0.5)) {
                resourcelore.add(ChatColor.WHITE + "Used for ascended enchantments");
                ascendedessencemeta.setLore(resourcelore);
                ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
                ascendedessence.setItemMeta(ascendedessencemeta);
                resourcelore.clear();
                event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), ascendedessence);
            }
        }
    }
}

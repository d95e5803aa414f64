/*
 * Checks the /be commands, the menus and several combat enchantments. The menu tests open /be menu
 * and click slot numbers in order; each click acts on whatever inventory the click before it
 * opened. They then read back item lore, player levels, inventory contents and
 * CustomInventory.players. The enchantment tests set health or food, deal one hit and compare
 * exact numbers.
 */
package me.N1L8.BetterEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Menu.CustomInventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SlipsTest extends ServerTest {
    /**
     * Gives one essence, then takes it back out of the first slot holding gray dye. This leaves
     * the inventory with no essence and keeps a sample stack for containsAtLeast. The loop ends
     * only when it finds such a slot.
     */
    private ItemStack commonEssence() {
        server.command(player, "/be give common_essence 1");
        for (int slot = 0; ; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            if (item != null && item.getType() == Material.GRAY_DYE) {
                player.getInventory().setItem(slot, null);
                return item;
            }
        }
    }

    @Test
    void helpNamesTheMenuCommand() {
        server.command(player, "/be help");
        assertTrue(player.getMessages().contains(ChatColor.BOLD + "/be menu"));
    }

    @Test
    void uncommonMenuShowsAbatesEssenceCost() {
        server.command(player, "/be menu");
        server.click(player, 12, false);
        server.click(player, 11, false);
        // The cost is the third lore line (index 2) of the item in slot 11, reached by clicking
        // slot 12 and then slot 11.
        assertEquals(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + "10 Levels & 3 Uncommon essence",
                player.getOpenInventory().getTopInventory().getItem(11).getItemMeta().getLore().get(2));
    }

    @Test
    void smithyGivesBackExactlyWhatWasPaid() {
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        ItemStack essence = commonEssence();
        player.setLevel(5);
        server.command(player, "/be give common_essence 3");
        server.command(player, "/be menu");
        server.click(player, 12, false);
        server.click(player, 10, false);
        server.click(player, 10, false);
        // The player starts with 5 levels and 3 essence and ends with 0 of each. So adding glow at
        // level 1 cost exactly 5 levels and 3 common essence.
        assertEquals(1, player.getInventory().getItemInMainHand().getEnchantments().get(Plugin.glowsEnchantment));
        assertEquals(0, player.getLevel());
        assertFalse(player.getInventory().containsAtLeast(essence, 1));

        server.command(player, "/be menu");
        server.click(player, 14, false);
        server.click(player, 27, false);
        assertFalse(player.getInventory().getItemInMainHand().hasItemMeta());
        assertEquals(5, player.getLevel());
        assertTrue(player.getInventory().containsAtLeast(essence, 3));
        // Clicking slot 14 and then slot 27 strips the item of all meta. It must refund exactly 5
        // levels and exactly 3 essence: at least 3, and not 4.
        assertFalse(player.getInventory().containsAtLeast(essence, 4));
    }

    @Test
    void bankRightClickDepositsExactlyTheStack() {
        ItemStack essence = commonEssence();
        server.command(player, "/be give common_essence 5");
        server.command(player, "/be menu");
        server.click(player, 13, false);
        // The true flag makes this a right click, which must deposit the whole stack of 5 into the
        // map, keyed by player name plus "Common", and leave none in the inventory.
        server.click(player, 27, true);
        assertEquals(5.0, CustomInventory.players.get(player.getName() + "Common"));
        assertFalse(player.getInventory().containsAtLeast(essence, 1));
        assertEquals(ChatColor.GRAY + player.getName() + "'s Common Essence: 5.0",
                player.getOpenInventory().getTopInventory().getItem(10).getItemMeta().getDisplayName());
    }

    @Test
    void rightClickWithTheMenuSignOpensTheMenu() {
        server.command(player, "/be sign oak 1");
        call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
        // A left click must not open anything; only the right click that follows opens the menu.
        assertEquals(null, player.getOpenInventory());
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertEquals(ChatColor.BLACK + "Menu", player.getOpenInventory().getTitle());
    }

    @Test
    void saturationSevenFeedsOnEveryHit() {
        enchantHeld(Material.DIAMOND_SWORD, "saturation", 7);
        player.setFoodLevel(10);
        mob().damage(1, player);
        // There is no retry, so saturation at level 7 must add 2 food on the very first hit,
        // taking it from 10 to 12.
        assertEquals(12, player.getFoodLevel());
    }

    @Test
    void wrathGivesItsBonusAtExactly15And10And5Health() {
        enchantHeld(Material.DIAMOND_SWORD, "wrath", 5);
        double[] factor = {1.3, 1.6, 1.8};
        for (int i = 0; i < 3; i++) {
            LivingEntity mob = mob();
            // Health is set to 15, 10 and then 5. For example, at 15 health the factor is 1.3, so
            // the mob takes 10 × 1.3 + 0.25 = 13.25 and is left with 6.75. At 5 health the factor
            // is 1.8 and it is left with 1.75.
            player.setHealth(15 - 5 * i);
            mob.damage(10, player);
            // The 1e-9 tolerance absorbs floating-point rounding in the multiplied damage.
            assertEquals(20 - (10 * factor[i] + 0.25), mob.getHealth(), 1e-9);
        }
    }

    @Test
    void heavyArmourWearerDiesOfAKillingBlow() {
        wear(enchantHeld(Material.DIAMOND_CHESTPLATE, "heavy", 1));
        wear(enchantHeld(Material.DIAMOND_HELMET, "heavy", 1));
        player.setHealth(5);
        // The player wears two heavy pieces and has 5 health, so a 10-damage hit from a mob must
        // kill.
        player.damage(10, mob());
        assertTrue(player.isDead());
    }

    @Test
    void counterHealsUpToFullHealth() {
        enchantHeld(Material.DIAMOND_SWORD, "counter", 1);
        LivingEntity mob = mob();
        assertTrue(repeatUntil(() -> {
            player.setHealth(18);
            // Each try starts at 18 health and takes 6 from the mob. Success means a counter heal
            // brought health back to exactly 20.
            player.damage(6, mob);
        }, () -> player.getHealth() == 20));
    }
}

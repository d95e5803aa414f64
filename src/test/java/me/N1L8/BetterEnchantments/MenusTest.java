/*
 * Tests the inventory menus opened by /be menu by clicking slot numbers and reading window titles,
 * item names, levels and essence counts. A menu path is a list of slots: from Menu, 12, 13 and 14
 * open the classes, bank and smithy views; 22 returns; and in a rarity view each slot buys an
 * enchantment for the held item. In the bank and smithy, slot 27 + n acts on the player's own
 * inventory slot n. Essence counts compare the player's slots with a fresh essence made by /be
 * give for a second, op player.
 */
package me.N1L8.BetterEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenusTest extends ServerTest {
    /**
     * The order matches classes slots 10 to 16 and bank rows 10 to 16.
     */
    private static final String[] RARITIES = {"Common", "Uncommon", "Rare", "Epic", "Legendary", "Mythic", "Ascended"};

    /** Opens /be menu and clicks these slots in turn. */
    private void menu(int... slots) {
        server.command(player, "/be menu");
        for (int slot : slots) {
            server.click(player, slot, false);
        }
    }

    private String title() {
        // Colour codes are stripped so titles compare as plain text.
        return ChatColor.stripColor(player.getOpenInventory().getTitle());
    }

    /** How many essences of that rarity, each like one /be give makes, the player holds. */
    private int essences(String rarity) {
        // The second player joins as op so /be give succeeds; that player's item is the reference
        // stack.
        Player other = server.join(player.getName() + "other", true);
        server.command(other, "/be give " + rarity.toLowerCase() + "_essence 1");
        ItemStack like = other.getInventory().getItem(0);
        int count = 0;
        // Only the 36 storage slots, 0 to 35, are counted.
        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            // isSimilar ignores amount, and an empty (null) slot never matches, so only matching
            // stacks add their amounts.
            count += like.isSimilar(item) ? item.getAmount() : 0;
        }
        return count;
    }

    @Test
    void theMenuOpensEachViewAndReturnLeadsBack() {
        String[] views = {"Enchanting Classes", player.getName() + "'s Inventory", "Smithy"};
        for (int i = 0; i < views.length; i++) {
            menu();
            assertEquals("Menu", title());
            // Slots 12, 13 and 14 open the three views in order, and 22 in each returns to Menu.
            server.click(player, 12 + i, false);
            assertEquals(views[i], title());
            server.click(player, 22, false);
            assertEquals("Menu", title());
        }
        for (int i = 0; i < RARITIES.length; i++) {
            // In the classes view, slot 10 + i opens the i-th rarity, and 22 there returns to the
            // classes view, not to Menu.
            menu(12, 10 + i);
            assertEquals(RARITIES[i] + " Enchantments", title());
            server.click(player, 22, false);
            assertEquals("Enchanting Classes", title());
        }
    }

    @Test
    void aRarityMenuSellsTheNextLevelForLevelsAndEssence() {
        enchantHeld(Material.DIAMOND_SWORD, "abate", 1);
        player.setLevel(12);
        server.command(player, "/be give uncommon_essence 4");
        // Slot 11 in classes is Uncommon, and slot 11 in that view buys abate's next level.
        menu(12, 11, 11);
        ItemStack sword = player.getInventory().getItemInMainHand();
        assertEquals(Map.of(Plugin.abateEnchantment, 2), sword.getEnchantments());
        assertEquals(List.of(ChatColor.GREEN + "abate 2"), sword.getItemMeta().getLore());
        assertEquals(2, player.getLevel());
        // 12 levels fell to 2 and 4 essences to 1, so abate 2 cost 10 levels and 3 uncommon
        // essences.
        assertEquals(1, essences("Uncommon"));

        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_CHESTPLATE));
        player.setLevel(40);
        server.command(player, "/be give ascended_essence 6");
        // Slot 16 is Ascended and 13 there is glide; level 1 on a chestplate takes all 40 levels
        // and all 6 ascended essences.
        menu(12, 16, 13);
        ItemStack chest = player.getInventory().getItemInMainHand();
        assertEquals(Map.of(Plugin.glideEnchantment, 1), chest.getEnchantments());
        assertEquals(List.of(ChatColor.WHITE + "glide 1"), chest.getItemMeta().getLore());
        assertEquals(0, player.getLevel());
        assertEquals(0, essences("Ascended"));
        assertTrue(player.getMessages().isEmpty());
    }

    @Test
    void aRarityMenuRefusesTheMaximumAWrongItemAndTooLittle() {
        String refused = ChatColor.RED + "You can't apply this enchantment to: DIAMOND_SWORD";
        enchantHeld(Material.DIAMOND_SWORD, "abate", 3);
        player.setLevel(100);
        server.command(player, "/be give uncommon_essence 3");
        server.command(player, "/be give rare_essence 4");
        // Abate is already at 3, its maximum, and buying again is refused with the same text as a
        // wrong item.
        menu(12, 11, 11);
        assertEquals(refused, last(player));
        menu(12, 12, 13);
        assertEquals(refused, last(player));
        // Neither refusal cost any levels.
        assertEquals(100, player.getLevel());

        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        // This clears the three uncommon essences given above, as the final count of 3 (2 + 1)
        // shows.
        player.getInventory().setItem(1, null);
        server.command(player, "/be give uncommon_essence 2");
        menu(12, 11, 11);
        // Two essences are one short of the 3 needed.
        assertEquals("You don't have enough essence", last(player));
        server.command(player, "/be give uncommon_essence 1");
        player.setLevel(9);
        // The rarity view stays open after a refusal, so one click retries; with 3 essences but 9
        // levels the cost of 10 is not met.
        server.click(player, 11, false);
        assertEquals("You don't have enough levels", last(player));
        assertTrue(player.getInventory().getItemInMainHand().getEnchantments().isEmpty());
        assertEquals(3, essences("Uncommon"));
        assertEquals(9, player.getLevel());
    }

    @Test
    void theSmithyTakesOffCustomEnchantmentsAndRefundsTheirCost() {
        ItemStack chest = enchantHeld(Material.DIAMOND_CHESTPLATE, "glide", 1);
        // The glide chestplate is kept in slot 5 so the axe can take the hand.
        player.getInventory().setItem(5, chest);
        enchantHeld(Material.DIAMOND_AXE, "glow", 1);
        for (String add : List.of("abate 2", "chipping 1", "leech 2", "bleeding 2", "strength 1")) {
            server.command(player, "/be add " + add);
        }
        assertEquals(6, player.getInventory().getItemInMainHand().getEnchantments().size());

        // Smithy slot 27 is inventory slot 0, the held axe.
        menu(14, 27);
        ItemStack axe = player.getInventory().getItemInMainHand();
        assertTrue(axe.getEnchantments().isEmpty());
        assertEquals(null, axe.getItemMeta().getLore());
        // The axe returns 5 + 20 + 15 + 40 + 50 + 30 = 160 levels for its six enchantments.
        assertEquals(5 + 10 * 2 + 15 + 20 * 2 + 25 * 2 + 30, player.getLevel());
        server.click(player, 27 + 5, false);
        assertTrue(player.getInventory().getItem(5).getEnchantments().isEmpty());
        // Stripping glide from slot 5 adds 40 more.
        assertEquals(160 + 40, player.getLevel());
        // Essences refunded per rarity: three per level for common and uncommon, four for rare and
        // epic, five for legendary and mythic, six for ascended; for example, leech 2 gives 4 × 2
        // = 8 epic.
        int[] refunded = {3, 3 * 2, 4, 4 * 2, 5 * 2, 5, 6};
        for (int i = 0; i < RARITIES.length; i++) {
            assertEquals(refunded[i], essences(RARITIES[i]), RARITIES[i]);
        }
        int slot = 0;
        // Finds the refunded common essences (gray dye).
        while (player.getInventory().getItem(slot) == null || player.getInventory().getItem(slot).getType() != Material.GRAY_DYE) {
            slot++;
        }
        // Clicking a slot that holds essences rather than an enchanted item changes nothing: still
        // 3.
        server.click(player, 27 + slot, false);
        assertEquals(3, essences("Common"));
    }

    @Test
    void theBankTakesInAndPaysOutEssences() {
        server.command(player, "/be give common_essence 66");
        server.command(player, "/be give legendary_essence 2");
        menu(13);
        for (int i = 0; i < 66; i++) {
            // Sixty-six clicks on inventory slot 1 and two on slot 2 leave the player with neither
            // kind, and the bank shows 66.0 common.
            server.click(player, 27 + 1, false);
        }
        server.click(player, 27 + 2, false);
        server.click(player, 27 + 2, false);
        assertEquals(0, essences("Common") + essences("Legendary"));
        assertEquals(ChatColor.GRAY + player.getName() + "'s Common Essence: 66.0",
                player.getOpenInventory().getTopInventory().getItem(10).getItemMeta().getDisplayName());

        // A plain click takes out 1 and a true click 64, so 65 of 66 common come back; the true
        // click on row 14 takes both legendary.
        server.click(player, 10, false);
        server.click(player, 10, true);
        server.click(player, 14, true);
        assertEquals(65, essences("Common"));
        assertEquals(2, essences("Legendary"));
        ChatColor[] colours = {ChatColor.GRAY, ChatColor.GREEN, ChatColor.BLUE, ChatColor.DARK_PURPLE, ChatColor.GOLD, ChatColor.RED, ChatColor.WHITE};
        for (int i = 0; i < RARITIES.length; i++) {
            assertEquals(colours[i] + player.getName() + "'s " + RARITIES[i] + " Essence: " + (i == 0 ? "1.0" : "0.0"),
                    player.getOpenInventory().getTopInventory().getItem(10 + i).getItemMeta().getDisplayName());
        }
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
        }
        // With all 36 slots full of stone, a withdraw click leaves the bank at 1.0.
        server.click(player, 10, false);
        assertEquals(ChatColor.GRAY + player.getName() + "'s Common Essence: 1.0",
                player.getOpenInventory().getTopInventory().getItem(10).getItemMeta().getDisplayName());
    }

    @Test
    void rightClickingAnAnvilTellsAboutTheSmithy() {
        // Pitch 90 looks straight down at the block under the feet, (0, 63, 0).
        player.teleport(new Location(world, 0.5, 64, 0.5, 0, 90));
        Material[] blocks = {Material.STONE, Material.ANVIL, Material.CHIPPED_ANVIL, Material.DAMAGED_ANVIL};
        for (int i = 0; i < blocks.length; i++) {
            world.getBlockAt(0, 63, 0).setType(blocks[i]);
            call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
            // Stone adds no message, and each anvil kind adds two, the first of which is the
            // notice.
            assertEquals(2 * i, player.getMessages().size());
            if (i > 0) {
                assertEquals("Notice: Custom enchantments dont work in anvil, make sure", player.getMessages().get(2 * i - 2));
            }
        }
    }
}

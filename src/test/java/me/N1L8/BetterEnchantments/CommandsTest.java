/*
 * Tests the /be command, its tab completion and essence drops on the test server inherited from
 * ServerTest, checking inventory slots, chat messages and the "drop" happenings the world records.
 * Each test sends commands as an op player, a guest joined with false, or the console, and then
 * reads the result back. Drop tests wrap random outcomes in repeatUntil and assert it returns
 * true, so they check that a wanted drop appears at some point, not how often. Counts rest on the
 * dropped helper, which matches both material and coloured name.
 */
package me.N1L8.BetterEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
    /**
     * The order matters: the invalid-type message joins these with "/" and the give completions
     * are compared to this exact list, so both expect this sequence.
     */
    private static final List<String> ESSENCES = List.of("common_essence", "uncommon_essence", "rare_essence",
            "epic_essence", "legendary_essence", "mythic_essence", "ascended_essence");

    /**
     * Counts drop happenings whose item has this material and exactly this display name, colour
     * code included, so drops of other essences or plain blocks never add to the count.
     */
    private long dropped(Material type, String name) {
        return world.getHappenings("drop").stream().map(h -> (ItemStack) h.what())
                .filter(item -> item.getType() == type && item.getItemMeta().getDisplayName().equals(name)).count();
    }

    @Test
    void giveHandsOutNamedEssencesToOpsOnly() {
        // Each give fills the next free slot in call order, which is why the common stack is read
        // from slot 0 and the mythic one from slot 1.
        server.command(player, "/be give common_essence 3");
        server.command(player, "/be give mythic_essence 5");
        ItemStack common = player.getInventory().getItem(0);
        ItemStack mythic = player.getInventory().getItem(1);
        assertEquals(Material.GRAY_DYE, common.getType());
        assertEquals(3, common.getAmount());
        assertEquals(ChatColor.GRAY + "Common essence", common.getItemMeta().getDisplayName());
        assertEquals(List.of(ChatColor.WHITE + "Used for common enchantments"), common.getItemMeta().getLore());
        assertEquals(Material.RED_DYE, mythic.getType());
        assertEquals(5, mythic.getAmount());
        assertEquals(ChatColor.RED + "Mythic essence", mythic.getItemMeta().getDisplayName());

        server.command(player, "/be give gold_essence 2");
        // The bad type produces two messages, compared as the last two in the list; nothing is
        // added, so slot 2 stays empty.
        assertEquals(List.of("Not a valid essence", "type: " + String.join("/", ESSENCES)),
                player.getMessages().subList(player.getMessages().size() - 2, player.getMessages().size()));
        assertEquals(null, player.getInventory().getItem(2));
        // A missing amount gives the usage line rather than a default amount.
        server.command(player, "/be give common_essence");
        assertEquals("Usage: /be give <essence> <amount>", last(player));

        // The guest gets exactly one message, so the refusal must come before any other output.
        Player guest = server.join(player.getName() + "guest", false);
        server.command(guest, "/be give common_essence 3");
        assertEquals(List.of("You don't have the rights to use this command"), guest.getMessages());
        assertEquals(null, guest.getInventory().getItem(0));

        // The console is refused with a red message instead of receiving an item.
        server.command(server.getServer().getConsoleSender(), "/be give common_essence 3");
        assertEquals(List.of(ChatColor.RED + "Only players can use this command!"), server.getServer().getConsoleSender().getMessages());
    }

    @Test
    void signGivesMenuSignsOfEachWood() {
        // Slot i holds the i-th wood's sign with amount i + 1; for dark_oak at i = 5 that is
        // DARK_OAK_SIGN with amount 6.
        List<String> woods = List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak");
        for (int i = 0; i < woods.size(); i++) {
            server.command(player, "/be sign " + woods.get(i) + " " + (i + 1));
            ItemStack sign = player.getInventory().getItem(i);
            assertEquals(Material.valueOf(woods.get(i).toUpperCase() + "_SIGN"), sign.getType());
            assertEquals(i + 1, sign.getAmount());
            assertEquals(ChatColor.GRAY + "Menu sign", sign.getItemMeta().getDisplayName());
        }
        server.command(player, "/be sign");
        assertEquals("Usage: /be sign <wood type> <amount>", last(player));
    }

    @Test
    void addEnchantsTheHeldItemWithItsLoreLine() {
        ItemStack sword = enchantHeld(Material.DIAMOND_SWORD, "glow", 1);
        // Adding abate 2 and then abate 3 leaves one abate entry at level 3 and one lore line for
        // it, not two; glow keeps its gray line first.
        server.command(player, "/be add abate 2");
        server.command(player, "/be add abate 3");
        sword = player.getInventory().getItemInMainHand();
        assertEquals(Map.of(Plugin.glowsEnchantment, 1, Plugin.abateEnchantment, 3), sword.getEnchantments());
        assertEquals(List.of(ChatColor.GRAY + "glow 1", ChatColor.GREEN + "abate 3"), sword.getItemMeta().getLore());
        assertTrue(player.getMessages().isEmpty());

        // Level 3 was accepted and 4 is refused, so 3 is the highest abate level taken here.
        server.command(player, "/be add abate 4");
        assertEquals("level 4 is too big", last(player));
        server.command(player, "/be add bunny 1");
        assertEquals("Can't apply enchantment to DIAMOND_SWORD", last(player));
        server.command(player, "/be add abate");
        assertEquals("Usage: /be add <enchantment> <level>", last(player));
        // None of the three refused calls changed the sword: it still holds glow and abate.
        assertEquals(2, player.getInventory().getItemInMainHand().getEnchantments().size());

        Player guest = server.join(player.getName() + "guest", false);
        guest.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        server.command(guest, "/be add glow 1");
        // This refusal text differs from the give command's rights message, and both are checked
        // word for word.
        assertEquals(List.of("You don't have permission to use this command"), guest.getMessages());
        assertTrue(guest.getInventory().getItemInMainHand().getEnchantments().isEmpty());
    }

    @Test
    void tabCompletionOffersCommandsAndTheirWords() {
        // Ops are offered all five subcommands in this order; a guest only help and menu.
        assertEquals(List.of("help", "menu", "give", "add", "sign"), server.tabComplete(player, "/be "));
        Player guest = server.join(player.getName() + "guest", false);
        assertEquals(List.of("help", "menu"), server.tabComplete(guest, "/be "));
        assertEquals(ESSENCES, server.tabComplete(player, "/be give "));
        List<String> words = server.tabComplete(player, "/be add ");
        // Thirty-three enchantment names are offered; only a sample is checked by name.
        assertEquals(33, words.size());
        assertTrue(words.containsAll(List.of("glow", "abate", "damage_control", "lastgasp", "glide")));
        // The expected order here differs from the woods list used in the sign test above.
        assertEquals(List.of("oak", "dark_oak", "birch", "acacia", "jungle", "spruce"), server.tabComplete(player, "/be sign "));
    }

    @Test
    void blocksBrokenInSurvivalDropEssencesNowAndThen() {
        Block block = world.getBlockAt(5, 63, 5);
        // In creative mode 300 breaks yield no drop at all, neither the block nor an essence.
        player.setGameMode(GameMode.CREATIVE);
        for (int i = 0; i < 300; i++) {
            block.setType(Material.STONE);
            player.breakBlock(block);
        }
        assertTrue(world.getHappenings("drop").isEmpty());

        player.setGameMode(GameMode.SURVIVAL);
        assertTrue(repeatUntil(() -> {
            // Stone is set again before every break so each break acts on stone.
            block.setType(Material.STONE);
            player.breakBlock(block);
        }, () -> dropped(Material.GRAY_DYE, ChatColor.GRAY + "Common essence") > 0
                && dropped(Material.BLUE_DYE, ChatColor.BLUE + "Rare essence") > 0));
    }

    @Test
    void mobsDropACommonEssenceEachAndRarerOnesSometimesButPlayersNone() {
        // A player killed with no attacker drops nothing.
        player.damage(30, null);
        assertTrue(player.isDead());
        assertTrue(world.getHappenings("drop").isEmpty());

        // A one-element array lets the lambda count kills.
        int[] kills = {0};
        assertTrue(repeatUntil(() -> {
            mob().damage(30, player);
            kills[0]++;
        }, () -> dropped(Material.GREEN_DYE, ChatColor.GREEN + "Uncommon essence") > 0
                && dropped(Material.PURPLE_DYE, ChatColor.DARK_PURPLE + "Epic essence") > 0));
        // Every kill drops exactly one common essence, so that count equals the number of kills
        // however long the loop ran.
        assertEquals(kills[0], dropped(Material.GRAY_DYE, ChatColor.GRAY + "Common essence"));
    }
}

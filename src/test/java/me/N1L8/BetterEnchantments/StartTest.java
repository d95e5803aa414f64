/*
 * Checks that the server loads the plug-in as the same instance Plugin.getPlugin returns, with its
 * name and command. Every one of the 33 completions for /be add must be an enchantment registered
 * under the plug-in's namespace.
 */
package me.N1L8.BetterEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
    @Test
    void theServerLoadsThePluginWithItsEnchantmentsAndCommand() {
        assertSame(Plugin.getPlugin(), server.getPlugin());
        assertEquals("BetterEnchantments", server.getPlugin().getName());
        // The trailing space splits into an empty last word, so the completer is asked for the
        // argument after add.
        List<String> words = server.tabComplete(player, "/be add ");
        assertEquals(33, words.size());
        for (String word : words) {
            Enchantment enchantment = Enchantment.getByKey(new NamespacedKey(server.getPlugin(), word));
            assertNotNull(enchantment, word);
            assertEquals(word, enchantment.getKey().getKey());
        }

        server.command(player, "/be");
        // Bare /be must send exactly one message, so nothing else reached the player before it.
        assertEquals(List.of("Usage: /be help"), player.getMessages());
    }
}

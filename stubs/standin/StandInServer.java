// Part of the stand-in for the Minecraft server (see README): boots a server, loads the plug-in from plugin.yml, and lets one player type commands and click menus.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final Server server = new Server();
    private final JavaPlugin plugin;

    /** Boots a new server and loads the plug-in that plugin.yml on the classpath names, as a server does at start. */
    public StandInServer() {
        Enchantment.resetRegistry();
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("plugin.yml is not on the classpath");
            }
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load main class " + description.get("main"), e);
        }
        plugin.init(server, description);
        plugin.onEnable();
    }

    public Server getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public World getWorld() {
        return server.getWorld("world");
    }

    public Player join(String name, boolean op) {
        Player player = server.join(name);
        player.setOp(op);
        return player;
    }

    /** A command as the sender typed it, e.g. "/be give common_essence 3". */
    public void command(CommandSender sender, String line) {
        server.dispatchCommand(sender, line.startsWith("/") ? line.substring(1) : line);
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        return server.tabComplete(sender, line.startsWith("/") ? line.substring(1) : line);
    }

    /** A left or right click on a raw slot of the player's open menu. */
    public void click(Player player, int rawSlot, boolean right) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalStateException(player.getName() + " has no menu open");
        }
        server.getPluginManager().callEvent(new InventoryClickEvent(view, rawSlot, right ? ClickType.RIGHT : ClickType.LEFT));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = new StandInServer();
        Player player = standIn.join("Steve", true);
        System.out.println("Stand-in server running " + standIn.getPlugin().getName() + "; Steve (op) joined.");
        System.out.println("Type a command (/be help) or click <slot> [right]; end with Ctrl-D.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int seen = 0;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.strip();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split(" ");
            if (line.startsWith("/")) {
                standIn.command(player, line);
            } else if (words[0].equals("click") && words.length > 1 && words[1].matches("\\d+") && player.getOpenInventory() != null) {
                standIn.click(player, Integer.parseInt(words[1]), words.length > 2 && words[2].equals("right"));
            } else {
                System.out.println("(type /<command>, or click <slot> [right] while a menu is open)");
            }
            List<String> messages = player.getMessages();
            messages.subList(seen, messages.size()).forEach(message -> System.out.println("told: " + ChatColor.stripColor(message)));
            seen = messages.size();
            InventoryView view = player.getOpenInventory();
            if (view != null) {
                System.out.println("menu: " + ChatColor.stripColor(view.getTitle()));
                print(view.getTopInventory());
            }
            System.out.println(view == null ? "inventory:" : "inventory (its slot n is click " + view.getTopInventory().getSize() + "+n):");
            print(player.getInventory());
        }
    }

    /** Prints the filled slots, a run of equal items in adjacent slots on one line. */
    private static void print(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                String text = describe(inventory.getItem(slot));
                int last = slot;
                while (last + 1 < inventory.getSize() && inventory.getItem(last + 1) != null && describe(inventory.getItem(last + 1)).equals(text)) {
                    last++;
                }
                System.out.println("  " + (last == slot ? slot : slot + "-" + last) + ": " + text);
                slot = last;
            }
        }
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        String name = meta.getDisplayName().isEmpty() ? item.getType().name() : ChatColor.stripColor(meta.getDisplayName());
        List<String> parts = new ArrayList<>(List.of(item.getAmount() + " x " + name));
        if (meta.hasLore()) {
            meta.getLore().forEach(line -> parts.add(ChatColor.stripColor(line)));
        }
        return String.join(" | ", parts);
    }
}

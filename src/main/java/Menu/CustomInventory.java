/*
 * Builds and opens 27-slot chest-style menus for a player: a top menu, a per-player essence view,
 * a smithy screen, a tier picker, one listing per enchantment tier and a notice screen. Every
 * builder follows the same steps: create an ownerless inventory with a coloured title, make a
 * black glass filler pane and the content items, write all 27 slots, then open the inventory for
 * the player. The text of the tier listings is read from static fields on Plugin at the moment a
 * menu is built, so changes to those fields appear the next time the menu opens. The only state
 * kept here is a static essence map, keyed by player name plus a suffix, and a counter of
 * essence-view opens; the essence view seeds a player's entries on its first use.
 */
package Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Groups static menu builders that share the plugin handle and the essence map. Nothing is held
 * per instance, so callers use the class methods directly without creating an object.
 */
public class CustomInventory implements Listener {
	/**
	 * Resolved once when this class is first used, then shared by every builder to reach the
	 * server's createInventory.
	 */
	private static Plugin plugin = Plugin.getPlugin(Plugin.class);

	/**
	 * Flat store of essence amounts, with one entry per player and tier, keyed by the player's
	 * name with a suffix appended. A player named Steve has the keys "Stevecheck", "SteveCommon"
	 * and so on through "SteveAscended". The "check" entry only marks that the seven tier entries
	 * have been seeded. It is a plain HashMap with no locking, so all reads and writes must come
	 * from one thread. Keys follow the current name, so a player under a new name gets a new set
	 * of entries.
	 */
	public static Map<String, Double> players = new HashMap<String, Double>();

	/**
	 * Counts calls to PlayerInventory. It rises by one on every call, whether or not the map was
	 * seeded, and nothing in this class reads or resets it.
	 */
	public static int FirstLoad = 0;

	/**
	 * Shows the player's seven essence amounts as dye items in the middle row, in tier order from
	 * slot 10 to slot 16, with a return barrier at the bottom centre.
	 */
	public static void PlayerInventory(Player player) {
		// A missing "check" entry means this player has never been seeded. Because get returns
		// null for an absent key, the first call fills all eight entries, and later calls leave
		// the existing amounts untouched.
		if (players.get(player.getName() + "check") == null) {
			// Seeds each amount at zero so the labels below show a number rather than "null". A
			// Double joined into a string prints with a decimal part, so 0.00 appears as 0.0 and
			// 12.5 as 12.5.
			players.put(player.getName() + "check", 0.00);
			players.put(player.getName() + "Common", 0.00);
			players.put(player.getName() + "Uncommon", 0.00);
			players.put(player.getName() + "Rare", 0.00);
			players.put(player.getName() + "Epic", 0.00);
			players.put(player.getName() + "Legendary", 0.00);
			players.put(player.getName() + "Mythic", 0.00);
			players.put(player.getName() + "Ascended", 0.00);
		}

		// Incremented after seeding and before the menu is built, so it also counts each player's
		// very first open.
		FirstLoad++;
		
		// A null holder means the inventory has no owner object. The size 27 gives three rows of
		// nine and must stay a multiple of nine for a chest-style inventory. This title includes
		// the player's name, so it differs per player, unlike the fixed titles of the other menus.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.BLACK + player.getName() + "'s Inventory");
		
		// Filler pane reused for every slot without a button, so all 27 slots end up holding an
		// item.
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		// The pane's name is replaced with a single apostrophe, so hovering shows that character
		// instead of the material's default name.
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);
		
		

		// Each tier item pairs a dye with a matching ChatColor in its name. ClassesInventory uses
		// the same dyes and, apart from the extra MAGIC code on its Ascended button, the same
		// colours.
		ItemStack common = new ItemStack(Material.GRAY_DYE, 1);
		ItemMeta commonmeta = common.getItemMeta();
		// The amount is looked up under the player's name plus the tier word when the menu is
		// built. If the check entry exists but this tier key does not, the lookup returns null and
		// the label reads "null". The label is a snapshot and does not change while the menu stays
		// open.
		commonmeta.setDisplayName(ChatColor.GRAY + player.getName() + "'s Common Essence: "
				+ players.get(player.getName() + "Common"));
		common.setItemMeta(commonmeta);

		ItemStack uncommon = new ItemStack(Material.GREEN_DYE, 1);
		ItemMeta uncommonmeta = uncommon.getItemMeta();
		uncommonmeta.setDisplayName(ChatColor.GREEN + player.getName() + "'s Uncommon Essence: "
				+ players.get(player.getName() + "Uncommon"));
		uncommon.setItemMeta(uncommonmeta);

		ItemStack rare = new ItemStack(Material.BLUE_DYE, 1);
		ItemMeta raremeta = rare.getItemMeta();
		raremeta.setDisplayName(
				ChatColor.BLUE + player.getName() + "'s Rare Essence: " + players.get(player.getName() + "Rare"));
		rare.setItemMeta(raremeta);

		ItemStack elite = new ItemStack(Material.PURPLE_DYE, 1);
		ItemMeta elitemeta = elite.getItemMeta();
		elitemeta.setDisplayName(ChatColor.DARK_PURPLE + player.getName() + "'s Epic Essence: "
				+ players.get(player.getName() + "Epic"));
		elite.setItemMeta(elitemeta);

		ItemStack legendary = new ItemStack(Material.YELLOW_DYE, 1);
		ItemMeta legendarymeta = legendary.getItemMeta();
		legendarymeta.setDisplayName(ChatColor.GOLD + player.getName() + "'s Legendary Essence: "
				+ players.get(player.getName() + "Legendary"));
		legendary.setItemMeta(legendarymeta);

		ItemStack mythic = new ItemStack(Material.RED_DYE, 1);
		ItemMeta mythicmeta = mythic.getItemMeta();
		mythicmeta.setDisplayName(
				ChatColor.RED + player.getName() + "'s Mythic Essence: " + players.get(player.getName() + "Mythic"));
		mythic.setItemMeta(mythicmeta);

		ItemStack ascended = new ItemStack(Material.WHITE_DYE, 1);
		ItemMeta ascendedmeta = ascended.getItemMeta();
		ascendedmeta.setDisplayName(ChatColor.WHITE + player.getName() + "'s Ascended Essence: "
				+ players.get(player.getName() + "Ascended"));
		ascended.setItemMeta(ascendedmeta);

		// Return button. Its empty lore list gives it no extra text lines, and every menu here
		// that has a return button builds it with the same red "RETURN TO MENU" name.
		ItemStack stop = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> stoplore = new ArrayList<String>();
		ItemMeta stopmeta = stop.getItemMeta();
		stopmeta.setLore(stoplore);
		stopmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		stop.setItemMeta(stopmeta);

		// set menu items
		i.setItem(0, empty);
		// A slot index is row * 9 + column, counting from zero: slots 0 to 8 form the top row, 9
		// to 17 the middle row and 18 to 26 the bottom row.
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);
		
		i.setItem(9, empty);
		// The seven tier items fill slots 10 through 16, leaving one filler pane at each end of
		// the middle row, in slots 9 and 17.
		i.setItem(10, common);
		i.setItem(11,uncommon);
		i.setItem(12, rare);
		i.setItem(13, elite);
		i.setItem(14, legendary);
		i.setItem(15, mythic);
		i.setItem(16, ascended);
		i.setItem(17, empty);
		
		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		// Slot 22 is row 2, column 4 (2 * 9 + 4), the centre of the bottom row. Every menu with a
		// return barrier puts it here.
		i.setItem(22, stop);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);
		
		
		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Top-level menu with three buttons in the middle row and no return barrier; every other slot
	 * holds filler.
	 */
	public static void MainInventory(Player player) {
		
		// The title is black "Menu". With a null holder, the title and contents are the only
		// things that set this inventory apart from the other 27-slot menus built here.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.BLACK + "Menu");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);
		

		// The local names common, uncommon and rare are reused from the tier code, but here they
		// hold the Enchantments, Inventory and Smithy buttons.
		ItemStack common = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta commonmeta = common.getItemMeta();
		commonmeta.setDisplayName(ChatColor.DARK_PURPLE + "Enchantments");
		common.setItemMeta(commonmeta);
		
		ItemStack uncommon = new ItemStack(Material.CHEST, 1);
		ItemMeta uncommonmeta = uncommon.getItemMeta();
		uncommonmeta.setDisplayName(ChatColor.DARK_PURPLE + "Inventory");
		uncommon.setItemMeta(uncommonmeta);

		ItemStack rare = new ItemStack(Material.EXPERIENCE_BOTTLE, 1);
		ItemMeta raremeta = rare.getItemMeta();
		raremeta.setDisplayName(ChatColor.DARK_PURPLE + "Smithy");
		rare.setItemMeta(raremeta);

		
		// Every slot except 12 to 14 receives the filler pane.
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);
		i.setItem(9, empty);
		i.setItem(10, empty);
		i.setItem(11, empty);
		// The three buttons sit in slots 12, 13 and 14, columns 3 to 5 of the middle row, so the
		// Inventory button is in the exact centre (slot 13 = 1 * 9 + 4).
		i.setItem(12, common);
		i.setItem(13,uncommon);
		i.setItem(14, rare);
		i.setItem(15, empty);
		i.setItem(16, empty);
		i.setItem(17, empty);
		
		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		i.setItem(22, empty);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);
		
		
		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Screen with a single anvil button in the centre and a return barrier beneath it.
	 */
	public static void SmithyInventory(Player player) {

		// The title text "Smithy" matches the Smithy button's name in MainInventory only as plain
		// text. That button's name is dark purple and this title is black, so the two full strings
		// differ in their colour code.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.BLACK + "Smithy");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);
		

		// The anvil's name is the only instruction shown. It carries no lore, so the whole message
		// sits in the display name.
		ItemStack common = new ItemStack(Material.ANVIL, 1);
		ItemMeta commonmeta = common.getItemMeta();
		commonmeta.setDisplayName(ChatColor.DARK_PURPLE + "Click the item to return all essence and xp");
		common.setItemMeta(commonmeta);

		ItemStack stop = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> stoplore = new ArrayList<String>();
		ItemMeta stopmeta = stop.getItemMeta();
		stopmeta.setLore(stoplore);
		stopmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		stop.setItemMeta(stopmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);
		
		i.setItem(9, empty);
		i.setItem(10, empty);
		i.setItem(11,empty);
		i.setItem(12, empty);
		// Slot 13 is the centre of the whole 3 x 9 grid, directly above the return barrier at slot
		// 22.
		i.setItem(13, common);
		i.setItem(14, empty);
		i.setItem(15, empty);
		i.setItem(16, empty);
		i.setItem(17, empty);
		
		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		// Return barrier at the bottom centre, matching the other submenus.
		i.setItem(22, stop);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);
		
		
		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Tier picker with seven dye buttons in the same slots and dyes as the essence view in
	 * PlayerInventory, but named by tier instead of showing amounts.
	 */
	public static void ClassesInventory(Player player) {

		// The title "Enchanting Classes" is fixed text, unlike the per-player title of
		// PlayerInventory.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.BLACK + "Enchanting Classes");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);
		

		// Each button's name is built from the same colour and text as the title of the matching
		// tier menu below. For example, ChatColor.GRAY + "Common Enchantments" is both this name
		// and CommonInventory's title, so changing one without the other makes them differ.
		ItemStack common = new ItemStack(Material.GRAY_DYE, 1);
		ItemMeta commonmeta = common.getItemMeta();
		commonmeta.setDisplayName(ChatColor.GRAY + "Common Enchantments");
		common.setItemMeta(commonmeta);
		
		ItemStack uncommon = new ItemStack(Material.GREEN_DYE, 1);
		ItemMeta uncommonmeta = uncommon.getItemMeta();
		uncommonmeta.setDisplayName(ChatColor.GREEN + "Uncommon Enchantments");
		uncommon.setItemMeta(uncommonmeta);

		ItemStack rare = new ItemStack(Material.BLUE_DYE, 1);
		ItemMeta raremeta = rare.getItemMeta();
		raremeta.setDisplayName(ChatColor.BLUE + "Rare Enchantments");
		rare.setItemMeta(raremeta);

		ItemStack elite = new ItemStack(Material.PURPLE_DYE, 1);
		ItemMeta elitemeta = elite.getItemMeta();
		elitemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic Enchantments");
		elite.setItemMeta(elitemeta);

		ItemStack legendary = new ItemStack(Material.YELLOW_DYE, 1);
		ItemMeta legendarymeta = legendary.getItemMeta();
		legendarymeta.setDisplayName(ChatColor.GOLD + "Legendary Enchantments");
		legendary.setItemMeta(legendarymeta);

		ItemStack mythic = new ItemStack(Material.RED_DYE, 1);
		ItemMeta mythicmeta = mythic.getItemMeta();
		mythicmeta.setDisplayName(ChatColor.RED + "Mythic Enchantments");
		mythic.setItemMeta(mythicmeta);
		
		ItemStack ascended = new ItemStack(Material.WHITE_DYE, 1);
		ItemMeta ascendedmeta = ascended.getItemMeta();
		// ChatColor.MAGIC makes the following text render as rapidly changing characters until the
		// next colour code. ChatColor.WHITE ends that effect before " Enchantments". The same
		// string is used as AscendedInventory's title.
		ascendedmeta.setDisplayName(ChatColor.MAGIC + "Ascended" + ChatColor.WHITE + " Enchantments");
		ascended.setItemMeta(ascendedmeta);
		
		ItemStack stop = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> stoplore = new ArrayList<String>();
		ItemMeta stopmeta = stop.getItemMeta();
		stopmeta.setLore(stoplore);
		stopmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		stop.setItemMeta(stopmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);
		
		i.setItem(9, empty);
		// The seven tier buttons fill slots 10 to 16 in tier order, from Common at slot 10 to
		// Ascended at slot 16.
		i.setItem(10, common);
		i.setItem(11,uncommon);
		i.setItem(12, rare);
		i.setItem(13, elite);
		i.setItem(14, legendary);
		i.setItem(15, mythic);
		i.setItem(16, ascended);
		i.setItem(17, empty);
		
		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		i.setItem(22, stop);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);
		
		
		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Lists the seven Common-tier entries, one gray dye each, across slots 10 to 16.
	 */
	public static void CommonInventory(Player player) {

		// The title reuses the colour and text of the Common button in ClassesInventory.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.GRAY + "Common Enchantments");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);

		// Entries here carry four lore lines in a fixed order: max level, the kind of item it
		// applies to, cost and description. The max level and item kind are literal text, while
		// the name, cost and description come from Plugin's static fields.
		ItemStack glow = new ItemStack(Material.GRAY_DYE, 1);
		ArrayList<String> glowlore = new ArrayList<String>();
		// The max level is literal text here rather than a value read from Plugin.
		glowlore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		glowlore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		// The cost line puts Plugin.glowcostl before "Levels" and Plugin.glowcoste before "Common
		// essence". With glowcostl = 5 and glowcoste = 10, the line reads "Cost: 5 Levels & 10
		// Common essence". Both fields are joined by string concatenation, so they print in
		// whatever form their type gives.
		glowlore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.glowcostl + " Levels & " + Plugin.glowcoste + " Common essence");
		glowlore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.glowdescription);
		ItemMeta glowmeta = glow.getItemMeta();
		glowmeta.setLore(glowlore);
		// The gray code comes first, so the name from Plugin inherits it unless the name carries
		// colour codes of its own.
		glowmeta.setDisplayName(ChatColor.GRAY + Plugin.glowname);
		glow.setItemMeta(glowmeta);

		ItemStack obliterate = new ItemStack(Material.GRAY_DYE, 1);
		ArrayList<String> obliteratelore = new ArrayList<String>();
		obliteratelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		obliteratelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		obliteratelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.obliteratecostl + " Levels & " + Plugin.obliteratecoste + " Common essence");
		obliteratelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.obliteratedescription);
		ItemMeta obliteratemeta = obliterate.getItemMeta();
		obliteratemeta.setLore(obliteratelore);
		obliteratemeta.setDisplayName(ChatColor.GRAY + Plugin.obliteratename);
		obliterate.setItemMeta(obliteratemeta);

		ItemStack confusion = new ItemStack(Material.GRAY_DYE, 1);
		ArrayList<String> confusionlore = new ArrayList<String>();
		confusionlore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		confusionlore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Helmets");
		confusionlore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.confusioncostl + " Levels & " + Plugin.confusioncoste + " Common essence");
		confusionlore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.confusiondescription);
		ItemMeta confusionmeta = confusion.getItemMeta();
		confusionmeta.setLore(confusionlore);
		confusionmeta.setDisplayName(ChatColor.GRAY + Plugin.confusionname);
		confusion.setItemMeta(confusionmeta);

		ItemStack experience = new ItemStack(Material.GRAY_DYE, 1);
		ArrayList<String> experiencelore = new ArrayList<String>();
		experiencelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "5");
		experiencelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Tools");
		experiencelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.experiencecostl + " Levels & " + Plugin.experiencecoste + " Common essence");
		experiencelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.experiencedescription);
		ItemMeta experiencemeta = experience.getItemMeta();
		experiencemeta.setLore(experiencelore);
		experiencemeta.setDisplayName(ChatColor.GRAY + Plugin.experiencename);
		experience.setItemMeta(experiencemeta);

		ItemStack haste = new ItemStack(Material.GRAY_DYE, 1);
		ArrayList<String> hastelore = new ArrayList<String>();
		hastelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		hastelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Tools");
		hastelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.hastecostl + " Levels & " + Plugin.hastecoste + " Common essence");
		hastelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.hastedescription);
		ItemMeta hastemeta = haste.getItemMeta();
		hastemeta.setLore(hastelore);
		hastemeta.setDisplayName(ChatColor.GRAY + Plugin.hastename);
		haste.setItemMeta(hastemeta);

		ItemStack heavy = new ItemStack(Material.GRAY_DYE, 1);
		ArrayList<String> heavylore = new ArrayList<String>();
		heavylore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		heavylore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Armor");
		heavylore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.heavycostl + " Levels & " + Plugin.heavycoste + " Common essence");
		heavylore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.heavydescription);
		ItemMeta heavymeta = heavy.getItemMeta();
		heavymeta.setLore(heavylore);
		heavymeta.setDisplayName(ChatColor.GRAY + Plugin.heavyname);
		heavy.setItemMeta(heavymeta);

		ItemStack hardened = new ItemStack(Material.GRAY_DYE, 1);
		ArrayList<String> hardenedlore = new ArrayList<String>();
		hardenedlore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		hardenedlore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Pickaxes");
		hardenedlore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.hardenedcostl + " Levels & " + Plugin.hardenedcoste + " Common essence");
		hardenedlore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.hardeneddescription);
		ItemMeta hardenedmeta = hardened.getItemMeta();
		hardenedmeta.setLore(hardenedlore);
		hardenedmeta.setDisplayName(ChatColor.GRAY + Plugin.hardenedname);
		hardened.setItemMeta(hardenedmeta);

		// This variable is named ascended but holds the red return barrier, as in the other tier
		// menus.
		ItemStack ascended = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> ascendedlore = new ArrayList<String>();
		ItemMeta ascendedmeta = ascended.getItemMeta();
		ascendedmeta.setLore(ascendedlore);
		ascendedmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		ascended.setItemMeta(ascendedmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);

		i.setItem(9, empty);
		// The seven entries fill slots 10 to 16 in the same order they were built.
		i.setItem(10, glow);
		i.setItem(11, obliterate);
		i.setItem(12, confusion);
		i.setItem(13, experience);
		i.setItem(14, haste);
		i.setItem(15, heavy);
		i.setItem(16, hardened);
		i.setItem(17, empty);

		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		// Return barrier at the bottom centre, as in the other menus.
		i.setItem(22, ascended);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);

		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Lists five Uncommon-tier entries as green dyes in slots 11 to 15.
	 */
	public static void UncommonInventory(Player player) {
		
		// The title matches the Uncommon button's name in ClassesInventory.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.GREEN + "Uncommon Enchantments");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);


		// The local names are carried over from CommonInventory and do not match these entries:
		// obliterate holds abate, confusion holds damage control, experience holds counter, haste
		// holds wrath and heavy holds luck.
		ItemStack obliterate = new ItemStack(Material.GREEN_DYE, 1);
		ArrayList<String> obliteratelore = new ArrayList<String>();
		obliteratelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		obliteratelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		// Same cost pattern as the Common tier, but it names Uncommon essence and takes its
		// numbers from Plugin.abatecostl and Plugin.abatecoste.
		obliteratelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.abatecostl + " Levels & " + Plugin.abatecoste + " Uncommon essence");
		obliteratelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.abatedescription);
		ItemMeta obliteratemeta = obliterate.getItemMeta();
		obliteratemeta.setLore(obliteratelore);
		obliteratemeta.setDisplayName(ChatColor.GREEN + Plugin.abatename);
		obliterate.setItemMeta(obliteratemeta);

		ItemStack confusion = new ItemStack(Material.GREEN_DYE, 1);
		ArrayList<String> confusionlore = new ArrayList<String>();
		confusionlore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "5");
		confusionlore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Armor");
		confusionlore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.damagecontrolcostl + " Levels & " + Plugin.damagecontrolcoste + " Uncommon essence");
		confusionlore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.damagecontroldescription);
		ItemMeta confusionmeta = confusion.getItemMeta();
		confusionmeta.setLore(confusionlore);
		confusionmeta.setDisplayName(ChatColor.GREEN + Plugin.damagecontrolname);
		confusion.setItemMeta(confusionmeta);

		ItemStack experience = new ItemStack(Material.GREEN_DYE, 1);
		ArrayList<String> experiencelore = new ArrayList<String>();
		experiencelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		experiencelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		experiencelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.countercostl + " Levels & " + Plugin.countercoste + " Uncommon essence");
		experiencelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.counterdescription);
		ItemMeta experiencemeta = experience.getItemMeta();
		experiencemeta.setLore(experiencelore);
		experiencemeta.setDisplayName(ChatColor.GREEN + Plugin.countername);
		experience.setItemMeta(experiencemeta);

		ItemStack haste = new ItemStack(Material.GREEN_DYE, 1);
		ArrayList<String> hastelore = new ArrayList<String>();
		hastelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "5");
		hastelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		hastelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.wrathcostl + " Levels & " + Plugin.wrathcoste + " Uncommon essence");
		hastelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.wrathdescription);
		ItemMeta hastemeta = haste.getItemMeta();
		hastemeta.setLore(hastelore);
		hastemeta.setDisplayName(ChatColor.GREEN + Plugin.wrathname);
		haste.setItemMeta(hastemeta);

		ItemStack heavy = new ItemStack(Material.GREEN_DYE, 1);
		ArrayList<String> heavylore = new ArrayList<String>();
		heavylore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "7");
		heavylore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Pickaxes");
		heavylore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.luckcostl + " Levels & " + Plugin.luckcoste + " Uncommon essence");
		heavylore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.luckdescription);
		// A fifth lore line is appended after the description, so this entry's lore is one line
		// longer than the others in this menu.
		heavylore.add(ChatColor.WHITE + "when mining stone");
		ItemMeta heavymeta = heavy.getItemMeta();
		heavymeta.setLore(heavylore);
		heavymeta.setDisplayName(ChatColor.GREEN + Plugin.luckname);
		heavy.setItemMeta(heavymeta);

		ItemStack ascended = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> ascendedlore = new ArrayList<String>();
		ItemMeta ascendedmeta = ascended.getItemMeta();
		ascendedmeta.setLore(ascendedlore);
		ascendedmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		ascended.setItemMeta(ascendedmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);

		i.setItem(9, empty);
		i.setItem(10, empty);
		// With five entries, the block runs from slot 11 to slot 15. That leaves two fillers at
		// each end of the middle row (9 and 10, 16 and 17), so the block stays centred on slot 13.
		i.setItem(11, obliterate);
		i.setItem(12, confusion);
		i.setItem(13, experience);
		i.setItem(14, haste);
		i.setItem(15, heavy);
		i.setItem(16, empty);
		i.setItem(17, empty);

		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		i.setItem(22, ascended);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);

		// open menu
		player.openInventory(i);

	}
	
	
	/**
	 * Lists five Rare-tier entries as blue dyes in slots 11 to 15.
	 */
	public static void RareInventory(Player player) {

		// The title matches the Rare button's name in ClassesInventory.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.BLUE + "Rare Enchantments");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);


		// As in the Uncommon menu, the local names do not match the contents: obliterate is
		// lumbering, confusion is harmful, experience is bunny, haste is whirlwind and heavy is
		// chipping.
		ItemStack obliterate = new ItemStack(Material.BLUE_DYE, 1);
		ArrayList<String> obliteratelore = new ArrayList<String>();
		obliteratelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "5");
		obliteratelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Axes");
		obliteratelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.lumberingcostl + " Levels & " + Plugin.lumberingcoste + " Rare essence");
		obliteratelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.lumberingdescription);
		ItemMeta obliteratemeta = obliterate.getItemMeta();
		obliteratemeta.setLore(obliteratelore);
		obliteratemeta.setDisplayName(ChatColor.BLUE + Plugin.lumberingname);
		obliterate.setItemMeta(obliteratemeta);

		ItemStack confusion = new ItemStack(Material.BLUE_DYE, 1);
		ArrayList<String> confusionlore = new ArrayList<String>();
		confusionlore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "5");
		confusionlore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		confusionlore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.harmfulcostl + " Levels & " + Plugin.harmfulcoste + " Rare essence");
		confusionlore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.harmfuldescription);
		ItemMeta confusionmeta = confusion.getItemMeta();
		confusionmeta.setLore(confusionlore);
		confusionmeta.setDisplayName(ChatColor.BLUE + Plugin.harmfulname);
		confusion.setItemMeta(confusionmeta);

		ItemStack experience = new ItemStack(Material.BLUE_DYE, 1);
		ArrayList<String> experiencelore = new ArrayList<String>();
		experiencelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		experiencelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Boots");
		experiencelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.bunnycostl + " Levels & " + Plugin.bunnycoste + " Rare essence");
		experiencelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.bunnydescription);
		ItemMeta experiencemeta = experience.getItemMeta();
		experiencemeta.setLore(experiencelore);
		experiencemeta.setDisplayName(ChatColor.BLUE + Plugin.bunnyname);
		experience.setItemMeta(experiencemeta);

		ItemStack haste = new ItemStack(Material.BLUE_DYE, 1);
		ArrayList<String> hastelore = new ArrayList<String>();
		hastelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		hastelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		hastelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.whirlwindcostl + " Levels & " + Plugin.whirlwindcoste + " Rare essence");
		hastelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.whirlwinddescription);
		ItemMeta hastemeta = haste.getItemMeta();
		hastemeta.setLore(hastelore);
		hastemeta.setDisplayName(ChatColor.BLUE + Plugin.whirlwindname);
		haste.setItemMeta(hastemeta);

		ItemStack heavy = new ItemStack(Material.BLUE_DYE, 1);
		ArrayList<String> heavylore = new ArrayList<String>();
		heavylore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		heavylore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		heavylore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.chippingcostl + " Levels & " + Plugin.chippingcoste + " Rare essence");
		heavylore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.chippingdescription);
		ItemMeta heavymeta = heavy.getItemMeta();
		heavymeta.setLore(heavylore);
		heavymeta.setDisplayName(ChatColor.BLUE + Plugin.chippingname);
		heavy.setItemMeta(heavymeta);

		ItemStack ascended = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> ascendedlore = new ArrayList<String>();
		ItemMeta ascendedmeta = ascended.getItemMeta();
		ascendedmeta.setLore(ascendedlore);
		ascendedmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		ascended.setItemMeta(ascendedmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);

		i.setItem(9, empty);
		i.setItem(10, empty);
		// Entries are placed in build order, with lumbering, harmful, bunny, whirlwind and
		// chipping running from slot 11 to slot 15.
		i.setItem(11, obliterate);
		i.setItem(12, confusion);
		i.setItem(13, experience);
		i.setItem(14, haste);
		i.setItem(15, heavy);
		i.setItem(16, empty);
		i.setItem(17, empty);

		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		i.setItem(22, ascended);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);

		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Lists five Epic-tier entries as purple dyes named in dark purple, in slots 11 to 15.
	 */
	public static void EpicInventory(Player player) {

		// The title uses DARK_PURPLE, matching the Epic button in ClassesInventory. The dye
		// material is PURPLE_DYE while the text colour is DARK_PURPLE.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.DARK_PURPLE + "Epic Enchantments");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);


		// Here obliterate holds paralysis, confusion holds smelting, experience holds timber,
		// haste holds leech and heavy holds saturation.
		ItemStack obliterate = new ItemStack(Material.PURPLE_DYE, 1);
		ArrayList<String> obliteratelore = new ArrayList<String>();
		obliteratelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		obliteratelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		obliteratelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.paralysiscostl + " Levels & " + Plugin.paralysiscoste + " Epic essence");
		obliteratelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.paralysisdescription);
		ItemMeta obliteratemeta = obliterate.getItemMeta();
		obliteratemeta.setLore(obliteratelore);
		obliteratemeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.paralysisname);
		obliterate.setItemMeta(obliteratemeta);

		ItemStack confusion = new ItemStack(Material.PURPLE_DYE, 1);
		ArrayList<String> confusionlore = new ArrayList<String>();
		confusionlore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		confusionlore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Pickaxes");
		confusionlore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.smeltingcostl + " Levels & " + Plugin.smeltingcoste + " Epic essence");
		confusionlore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.smeltingdescription);
		ItemMeta confusionmeta = confusion.getItemMeta();
		confusionmeta.setLore(confusionlore);
		confusionmeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.smeltingname);
		confusion.setItemMeta(confusionmeta);

		ItemStack experience = new ItemStack(Material.PURPLE_DYE, 1);
		ArrayList<String> experiencelore = new ArrayList<String>();
		experiencelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		experiencelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Axes");
		experiencelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.timbercostl + " Levels & " + Plugin.timbercoste + " Epic essence");
		experiencelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.timberdescription);
		ItemMeta experiencemeta = experience.getItemMeta();
		experiencemeta.setLore(experiencelore);
		experiencemeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.timbername);
		experience.setItemMeta(experiencemeta);

		ItemStack haste = new ItemStack(Material.PURPLE_DYE, 1);
		ArrayList<String> hastelore = new ArrayList<String>();
		hastelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "5");
		hastelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		hastelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.leechcostl + " Levels & " + Plugin.leechcoste + " Epic essence");
		hastelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.leechdescription);
		ItemMeta hastemeta = haste.getItemMeta();
		hastemeta.setLore(hastelore);
		hastemeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.leechname);
		haste.setItemMeta(hastemeta);

		ItemStack heavy = new ItemStack(Material.PURPLE_DYE, 1);
		ArrayList<String> heavylore = new ArrayList<String>();
		heavylore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "7");
		heavylore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		heavylore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.saturationcostl + " Levels & " + Plugin.saturationcoste + " Epic essence");
		heavylore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.saturationdescription);
		ItemMeta heavymeta = heavy.getItemMeta();
		heavymeta.setLore(heavylore);
		heavymeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.saturationname);
		heavy.setItemMeta(heavymeta);

		ItemStack ascended = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> ascendedlore = new ArrayList<String>();
		ItemMeta ascendedmeta = ascended.getItemMeta();
		ascendedmeta.setLore(ascendedlore);
		ascendedmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		ascended.setItemMeta(ascendedmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);

		i.setItem(9, empty);
		i.setItem(10, empty);
		// Build order is kept, with paralysis at slot 11 through saturation at slot 15.
		i.setItem(11, obliterate);
		i.setItem(12, confusion);
		i.setItem(13, experience);
		i.setItem(14, haste);
		i.setItem(15, heavy);
		i.setItem(16, empty);
		i.setItem(17, empty);

		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		i.setItem(22, ascended);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);

		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Lists five Legendary-tier entries as yellow dyes named in gold.
	 */
	public static void LegendaryInventory(Player player) {

		
		// The gold title matches the Legendary button's name in ClassesInventory.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.GOLD + "Legendary Enchantments");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);


		// Here obliterate holds bleeding, confusion holds immunity, experience holds lightweight,
		// haste holds beheading and heavy holds explosion.
		ItemStack obliterate = new ItemStack(Material.YELLOW_DYE, 1);
		ArrayList<String> obliteratelore = new ArrayList<String>();
		obliteratelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		obliteratelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		obliteratelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.bleedingcostl + " Levels & " + Plugin.bleedingcoste + " Legendary essence");
		obliteratelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.bleedingdescription);
		ItemMeta obliteratemeta = obliterate.getItemMeta();
		obliteratemeta.setLore(obliteratelore);
		obliteratemeta.setDisplayName(ChatColor.GOLD + Plugin.bleedingname);
		obliterate.setItemMeta(obliteratemeta);

		ItemStack confusion = new ItemStack(Material.YELLOW_DYE, 1);
		ArrayList<String> confusionlore = new ArrayList<String>();
		confusionlore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "2");
		confusionlore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Chestplates");
		confusionlore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.immunitycostl + " Levels & " + Plugin.immunitycoste + " Legendary essence");
		confusionlore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.immunitydescription);
		ItemMeta confusionmeta = confusion.getItemMeta();
		confusionmeta.setLore(confusionlore);
		confusionmeta.setDisplayName(ChatColor.GOLD + Plugin.immunityname);
		confusion.setItemMeta(confusionmeta);

		ItemStack experience = new ItemStack(Material.YELLOW_DYE, 1);
		ArrayList<String> experiencelore = new ArrayList<String>();
		experiencelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		experiencelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		experiencelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.lightweightcostl + " Levels & " + Plugin.lightweightcoste + " Legendary essence");
		experiencelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.lightweightdescription);
		ItemMeta experiencemeta = experience.getItemMeta();
		experiencemeta.setLore(experiencelore);
		experiencemeta.setDisplayName(ChatColor.GOLD + Plugin.lightweightname);
		experience.setItemMeta(experiencemeta);

		ItemStack haste = new ItemStack(Material.YELLOW_DYE, 1);
		ArrayList<String> hastelore = new ArrayList<String>();
		hastelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		hastelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Weapons");
		hastelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.beheadingcostl + " Levels & " + Plugin.beheadingcoste + " Legendary essence");
		hastelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.beheadingdescription);
		ItemMeta hastemeta = haste.getItemMeta();
		hastemeta.setLore(hastelore);
		hastemeta.setDisplayName(ChatColor.GOLD + Plugin.beheadingname);
		haste.setItemMeta(hastemeta);

		ItemStack heavy = new ItemStack(Material.YELLOW_DYE, 1);
		ArrayList<String> heavylore = new ArrayList<String>();
		heavylore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		heavylore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Bows");
		heavylore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.explosioncostl + " Levels & " + Plugin.explosioncoste + " Legendary essence");
		heavylore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.explosiondescription);
		ItemMeta heavymeta = heavy.getItemMeta();
		heavymeta.setLore(heavylore);
		heavymeta.setDisplayName(ChatColor.GOLD + Plugin.explosionname);
		heavy.setItemMeta(heavymeta);

		ItemStack ascended = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> ascendedlore = new ArrayList<String>();
		ItemMeta ascendedmeta = ascended.getItemMeta();
		ascendedmeta.setLore(ascendedlore);
		ascendedmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		ascended.setItemMeta(ascendedmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);

		i.setItem(9, empty);
		i.setItem(10, empty);
		// Placement differs from build order. Slots 11 to 15 hold immunity, lightweight, bleeding,
		// explosion and beheading, so bleeding, though built first, lands in the centre slot 13.
		i.setItem(11, confusion);
		i.setItem(12, experience);
		i.setItem(13, obliterate);
		i.setItem(14, heavy);
		i.setItem(15, haste);
		i.setItem(16, empty);
		i.setItem(17, empty);

		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		i.setItem(22, ascended);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);

		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Lists five Mythic-tier entries as red dyes.
	 */
	public static void MythicInventory(Player player) {

		// The red title matches the Mythic button's name in ClassesInventory.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.RED + "Mythic Enchantments");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);


		// Here obliterate holds regeneration, confusion holds storm, experience holds last gasp,
		// haste holds teleportation and heavy holds strength.
		ItemStack obliterate = new ItemStack(Material.RED_DYE, 1);
		ArrayList<String> obliteratelore = new ArrayList<String>();
		obliteratelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		obliteratelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Chestplates");
		obliteratelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.regenerationcostl + " Levels & " + Plugin.regenerationcoste + " Mythic essence");
		obliteratelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.regenerationdescription);
		ItemMeta obliteratemeta = obliterate.getItemMeta();
		obliteratemeta.setLore(obliteratelore);
		obliteratemeta.setDisplayName(ChatColor.RED + Plugin.regenerationname);
		obliterate.setItemMeta(obliteratemeta);

		ItemStack confusion = new ItemStack(Material.RED_DYE, 1);
		ArrayList<String> confusionlore = new ArrayList<String>();
		confusionlore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "3");
		confusionlore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Bows");
		confusionlore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.stormcostl + " Levels & " + Plugin.stormcoste + " Mythic essence");
		confusionlore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.stormdescription);
		ItemMeta confusionmeta = confusion.getItemMeta();
		confusionmeta.setLore(confusionlore);
		confusionmeta.setDisplayName(ChatColor.RED + Plugin.stormname);
		confusion.setItemMeta(confusionmeta);

		ItemStack experience = new ItemStack(Material.RED_DYE, 1);
		ArrayList<String> experiencelore = new ArrayList<String>();
		experiencelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "2");
		experiencelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Chestplates");
		experiencelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.lastgaspcostl + " Levels & " + Plugin.lastgaspcoste + " Mythic essence");
		experiencelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.lastgaspdescription);
		ItemMeta experiencemeta = experience.getItemMeta();
		experiencemeta.setLore(experiencelore);
		experiencemeta.setDisplayName(ChatColor.RED + Plugin.lastgaspname);
		experience.setItemMeta(experiencemeta);

		ItemStack haste = new ItemStack(Material.RED_DYE, 1);
		ArrayList<String> hastelore = new ArrayList<String>();
		hastelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		hastelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Bows");
		hastelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.teleportationcostl + " Levels & " + Plugin.teleportationcoste + " Mythic essence");
		hastelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.teleportationdescription);
		ItemMeta hastemeta = haste.getItemMeta();
		hastemeta.setLore(hastelore);
		hastemeta.setDisplayName(ChatColor.RED + Plugin.teleportationname);
		haste.setItemMeta(hastemeta);

		ItemStack heavy = new ItemStack(Material.RED_DYE, 1);
		ArrayList<String> heavylore = new ArrayList<String>();
		heavylore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		heavylore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Axe");
		heavylore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.strengthcostl + " Levels & " + Plugin.strengthcoste + " Mythic essence");
		heavylore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.strengthdescription);
		ItemMeta heavymeta = heavy.getItemMeta();
		heavymeta.setLore(heavylore);
		heavymeta.setDisplayName(ChatColor.RED + Plugin.strengthname);
		heavy.setItemMeta(heavymeta);

		ItemStack ascended = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> ascendedlore = new ArrayList<String>();
		ItemMeta ascendedmeta = ascended.getItemMeta();
		ascendedmeta.setLore(ascendedlore);
		ascendedmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		ascended.setItemMeta(ascendedmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);

		i.setItem(9, empty);
		i.setItem(10, empty);
		// Placement again differs from build order. Teleportation, storm, regeneration, last gasp
		// and strength run from slot 11 to slot 15, with regeneration in the centre.
		i.setItem(11, haste);
		i.setItem(12, confusion);
		i.setItem(13, obliterate);
		i.setItem(14, experience);
		i.setItem(15, heavy);
		i.setItem(16, empty);
		i.setItem(17, empty);

		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		i.setItem(22, ascended);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);

		// open menu
		player.openInventory(i);

	}
	
	/**
	 * Shows the single Ascended-tier entry in the centre slot, above the return barrier.
	 */
	public static void AscendedInventory(Player player) {
		
		// The title is built exactly like the Ascended button's name in ClassesInventory, MAGIC
		// code included.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.MAGIC + "Ascended" + ChatColor.WHITE + " Enchantments");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);


		// A single white dye entry that uses the same four-line lore layout and reads its name,
		// cost and description from Plugin's glide fields.
		ItemStack obliterate = new ItemStack(Material.WHITE_DYE, 1);
		ArrayList<String> obliteratelore = new ArrayList<String>();
		obliteratelore.add(ChatColor.GRAY + "Max level: " + ChatColor.WHITE + "1");
		obliteratelore.add(ChatColor.GRAY + "Apply to: " + ChatColor.WHITE + "Chestplate");
		obliteratelore.add(ChatColor.GRAY + "Cost: " + ChatColor.WHITE + Plugin.glidecostl + " Levels & " + Plugin.glidecoste + " Ascended essence");
		obliteratelore.add(ChatColor.GRAY + "Description: " + ChatColor.WHITE + Plugin.glidedescription);
		ItemMeta obliteratemeta = obliterate.getItemMeta();
		obliteratemeta.setLore(obliteratelore);
		obliteratemeta.setDisplayName(ChatColor.WHITE + Plugin.glidename);
		obliterate.setItemMeta(obliteratemeta);

		ItemStack ascended = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> ascendedlore = new ArrayList<String>();
		ItemMeta ascendedmeta = ascended.getItemMeta();
		ascendedmeta.setLore(ascendedlore);
		ascendedmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
		ascended.setItemMeta(ascendedmeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);

		i.setItem(9, empty);
		i.setItem(10, empty);
		i.setItem(11, empty);
		i.setItem(12, empty);
		// Only slot 13 holds an entry; every other middle-row slot gets filler.
		i.setItem(13, obliterate);
		i.setItem(14, empty);
		i.setItem(15, empty);
		i.setItem(16, empty);
		i.setItem(17, empty);

		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		i.setItem(22, ascended);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);

		// open menu
		player.openInventory(i);

	}
	
	
	/**
	 * Notice screen with one barrier item in the centre and, unlike the tier menus, no return
	 * barrier in slot 22.
	 */
	public static void BetaInventory(Player player) {

		
		// A red fixed title that does not match any button name built in this class.
		Inventory i = plugin.getServer().createInventory(null, 27, ChatColor.RED + "Free version");
		
		ItemStack empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName("'");
		empty.setItemMeta(emptyMeta);


		// The item's name and three lore lines carry the whole notice. No Plugin fields are read,
		// so this text changes only by editing these strings.
		ItemStack obliterate = new ItemStack(Material.BARRIER, 1);
		ArrayList<String> obliteratelore = new ArrayList<String>();
		obliteratelore.add(ChatColor.WHITE + "This is a free version");
		obliteratelore.add(ChatColor.WHITE + "get the full version at spigotmc.org");
		obliteratelore.add(ChatColor.WHITE + "Click to return to enchantments menu");
		ItemMeta obliteratemeta = obliterate.getItemMeta();
		obliteratemeta.setLore(obliteratelore);
		obliteratemeta.setDisplayName(ChatColor.RED + "FREE VERSION");
		obliterate.setItemMeta(obliteratemeta);

		// set menu items
		i.setItem(0, empty);
		i.setItem(1, empty);
		i.setItem(2, empty);
		i.setItem(3, empty);
		i.setItem(4, empty);
		i.setItem(5, empty);
		i.setItem(6, empty);
		i.setItem(7, empty);
		i.setItem(8, empty);

		i.setItem(9, empty);
		i.setItem(10, empty);
		i.setItem(11, empty);
		i.setItem(12, empty);
		// The centre of the grid, where the other single-item screens also place their item.
		i.setItem(13, obliterate);
		i.setItem(14, empty);
		i.setItem(15, empty);
		i.setItem(16, empty);
		i.setItem(17, empty);

		i.setItem(18, empty);
		i.setItem(19, empty);
		i.setItem(20, empty);
		i.setItem(21, empty);
		// Slot 22 gets a filler pane here rather than the return barrier that the other submenus
		// place there.
		i.setItem(22, empty);
		i.setItem(23, empty);
		i.setItem(24, empty);
		i.setItem(25, empty);
		i.setItem(26, empty);

		// open menu
		player.openInventory(i);
	}

	

}

/*
 * Handles the /be command for players. The first argument picks a branch: open the menu, print
 * help, or, for operators only, give named signs or named dye "essences", or put one of the Plugin
 * enchantments onto the item in the main hand. The sign and essence branches build an ItemStack
 * and borrow the shared resourcelore list to set a single lore line, then empty it again. Each
 * enchantment branch checks the held item's material name suffix and a fixed level cap, reads the
 * old level, applies the new one and swaps the matching lore line. onTabComplete returns fixed
 * suggestions for the same command name.
 */
package me.N1L8.BetterEnchantments;

import Menu.CustomInventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Acts as the command executor for /be; it also implements Listener, though no event handler
 * appears in this class. One instance holds the resourcelore list, so every call of onCommand on
 * that instance uses the same list.
 */
public class Commands implements Listener, CommandExecutor{

	/**
	 * Compared case-insensitively with Command.getName(), which is the registered command name
	 * rather than the typed alias, so aliases of the command still reach the branches below.
	 * Changing this string without changing the registered command makes both onCommand and
	 * onTabComplete ignore it.
	 */
	public String commandname = "be";
	
	/**
	 * Scratch lore list shared by every sign and essence branch. The branches follow the rule add
	 * one line, hand it to setLore, then clear(), so the list is empty between calls; if a clear()
	 * were dropped, the next item given would carry both lines.
	 */
	List<String> resourcelore = new ArrayList<>();

	/**
	 * Every path through this method returns true, so the server never falls back to printing a
	 * usage message of its own. Each subcommand test is a separate if rather than else-if, but the
	 * keywords differ, so at most one branch runs for a given args[0].
	 */
	@Override
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			// If player = console then return only
			if (sender instanceof Player){
				// The cast is safe only inside this instanceof check; console and command blocks
				// go to the else branch at the end and get a red refusal.
				Player player = (Player) sender;

				// Read once, before any subcommand is known, and used only by the add branches. An
				// empty hand still gives a stack, whose type is AIR, so an add on an empty hand
				// fails every suffix test and reports "Can't apply enchantment to AIR".
				ItemStack iteminhand = player.getInventory().getItemInMainHand();
				// Every later args[0] access sits inside this block, after the length check just
				// below, so an empty argument array never reaches an index lookup.
				if(cmd.getName().equalsIgnoreCase(commandname)){
	
					// With no arguments only the hint is sent and the method returns early;
					// args[0] is therefore always present in the branches that follow.
					if (args.length == 0){
						// Sent to sender, which here is the same object as player.
						sender.sendMessage("Usage: /be help");
						return true;
					}
					
					// No operator check guards this branch; any player can reach it. Control
					// passes to CustomInventory.MainInventory with the player, and nothing else in
					// this method runs afterwards for "menu".
					if (args[0].equalsIgnoreCase("menu")){
						CustomInventory.MainInventory(player);
					}
					
					// A player who is not an operator falls through this branch without a message,
					// unlike give and add, which both answer with a refusal.
					if (args[0].equalsIgnoreCase("sign")){
						// Check sender permission
						if(player.isOp()) {
							// The length test comes first so the short-circuit keeps args[2] from
							// being read when fewer than three arguments were given. The pattern
							// allows only one to nine ASCII digits: "64" passes, "-1", "1.5" and
							// "abc" fail, and "1000000000" (ten digits) fails, so parseInt below
							// can never exceed 999,999,999 and never overflow int. "0" passes.
							if (args.length < 3 || !args[2].matches("\\d{1,9}")) {
								player.sendMessage("Usage: /be sign <wood type> <amount>");
								return true;
							}
							// Wood types are matched case-insensitively, so "OAK" and "oak" both
							// work. Each wood type gets its own copy of the same build steps; only
							// the Material differs. A wood type outside the six listed gives
							// nothing and sends nothing.
							if(args[1].equalsIgnoreCase("oak")) {
								// Convert string to int
								String amountText = args[2];   
								// Cannot throw here, because the regex above already limited
								// amountText to one to nine digits.
								int amount = Integer.parseInt(amountText);
								// Menu sign
								ItemStack menusign = new ItemStack(Material.OAK_SIGN, amount); // items to give
								ItemMeta menusignmeta = menusign.getItemMeta(); // item meta
								// The white lore text is the only line in the list at this point,
								// because every branch clears the list right after use.
								resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu"); // menu sign
								menusignmeta.setLore(resourcelore); // lore
								menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign"); // name
								// The edited meta takes effect only once written back onto the
								// stack, so this must come after setLore and setDisplayName and
								// before addItem.
								menusign.setItemMeta(menusignmeta); // set item meta
								// Emptied after setItemMeta and before the next possible use,
								// keeping the shared list ready for the next branch or the next
								// command.
								resourcelore.clear(); // clear lore list
								// addItem puts as much as fits into the inventory; whatever does
								// not fit is returned by the call and is not dropped or reported
								// here.
								player.getInventory().addItem(menusign); // give player items
							}
							
							// Repeats the operator test already done by the enclosing if, so it is
							// always true at this point; the spruce, dark oak, jungle, acacia and
							// birch branches all sit behind the same kind of repeated check.
							if(player.isOp()) {
								// Same build as the oak branch with SPRUCE_SIGN; the display name
								// and lore text are identical across all six wood types.
								if(args[1].equalsIgnoreCase("spruce")) {
									// Convert string to int
									String amountText = args[2];    
									// Safe parse for the same reason as the oak branch: args[2]
									// passed the one-to-nine digit check.
									int amount = Integer.parseInt(amountText);
									// Menu sign
									ItemStack menusign = new ItemStack(Material.SPRUCE_SIGN, amount); // items to give
									// Meta is fetched, edited and written back in the same order
									// as every other give branch.
									ItemMeta menusignmeta = menusign.getItemMeta(); // item meta
									resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu"); // menu sign
									menusignmeta.setLore(resourcelore); // lore
									menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign"); // name
									menusign.setItemMeta(menusignmeta); // set item meta
									// The list must be empty again before another branch adds to
									// it.
									resourcelore.clear(); // clear lore list
									player.getInventory().addItem(menusign); // give player items
								}
							}
							
							// Another always-true repeat of the enclosing operator test.
							if(player.isOp()) {
								// DARK_OAK_SIGN branch; "dark_oak" is the expected spelling, with
								// the underscore.
								if(args[1].equalsIgnoreCase("dark_oak")) {
									// Convert string to int
									String amountText = args[2];   
									// Parsed from the validated digit string, so no overflow or
									// format error can occur.
									int amount = Integer.parseInt(amountText);
									// Menu sign
									ItemStack menusign = new ItemStack(Material.DARK_OAK_SIGN, amount); // items to give
									ItemMeta menusignmeta = menusign.getItemMeta(); // item meta
									resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu"); // menu sign
									menusignmeta.setLore(resourcelore); // lore
									menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign"); // name
									menusign.setItemMeta(menusignmeta); // set item meta
									// Clears the shared list after use, as every branch does.
									resourcelore.clear(); // clear lore list
									player.getInventory().addItem(menusign); // give player items
								}
							}
							
							// Always true here, as the enclosing block already required an
							// operator.
							if(player.isOp()) {
								// JUNGLE_SIGN branch, built the same way.
								if(args[1].equalsIgnoreCase("jungle")) {
									// Convert string to int
									String amountText = args[2];   
									// Parsed from the validated digit string.
									int amount = Integer.parseInt(amountText);
									// Menu sign
									ItemStack menusign = new ItemStack(Material.JUNGLE_SIGN, amount); // items to give
									ItemMeta menusignmeta = menusign.getItemMeta(); // item meta
									resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu"); // menu sign
									menusignmeta.setLore(resourcelore); // lore
									menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign"); // name
									menusign.setItemMeta(menusignmeta); // set item meta
									// Shared list emptied before returning to the next wood-type
									// test.
									resourcelore.clear(); // clear lore list
									player.getInventory().addItem(menusign); // give player items
								}
							}
							
							// Always true inside the enclosing operator block.
							if(player.isOp()) {
								// ACACIA_SIGN branch, built the same way.
								if(args[1].equalsIgnoreCase("acacia")) {
									// Convert string to int
									String amountText = args[2];   
									// Parsed from the validated digit string.
									int amount = Integer.parseInt(amountText);
									// Menu sign
									ItemStack menusign = new ItemStack(Material.ACACIA_SIGN, amount); // items to give
									ItemMeta menusignmeta = menusign.getItemMeta(); // item meta
									resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu"); // menu sign
									menusignmeta.setLore(resourcelore); // lore
									menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign"); // name
									menusign.setItemMeta(menusignmeta); // set item meta
									// Shared list emptied after use.
									resourcelore.clear(); // clear lore list
									player.getInventory().addItem(menusign); // give player items
								}
							}
							
							// Always true inside the enclosing operator block.
							if(player.isOp()) {
								// BIRCH_SIGN branch, last of the six wood types handled.
								if(args[1].equalsIgnoreCase("birch")) {
									// Convert string to int
									String amountText = args[2];   
									// Parsed from the validated digit string.
									int amount = Integer.parseInt(amountText);
									// Menu sign
									ItemStack menusign = new ItemStack(Material.BIRCH_SIGN, amount); // items to give
									ItemMeta menusignmeta = menusign.getItemMeta(); // item meta
									resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu"); // menu sign
									menusignmeta.setLore(resourcelore); // lore
									menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign"); // name
									menusign.setItemMeta(menusignmeta); // set item meta
									// Shared list emptied after use.
									resourcelore.clear(); // clear lore list
									player.getInventory().addItem(menusign); // give player items
								}
							}
							
						}
						
					}

					// Open to every player; it only sends text. The list names menu, add, give and
					// sign, each in bold followed by a plain description line.
					if (args[0].equalsIgnoreCase("help")){
						
	    				// ChatColor values are prefixes, so concatenation puts the formatting code
	    				// in front of the text of each message.
	    				player.sendMessage(ChatColor.BOLD + "Commands:");
	    				player.sendMessage(ChatColor.BOLD + "/be menu");
	    				player.sendMessage("acces the enchanting menu");
	    				
	    				// The enchantment name expected here must equal one of the Plugin name
	    				// strings, compared case-insensitively in the add branch.
	    				player.sendMessage(ChatColor.BOLD + "/be add <enchantment> <level>");
	    				player.sendMessage("add enchantments without GUI (only for operators)");

	    				// The accepted essence names are the seven tier names listed in the give
	    				// branch's error message.
	    				player.sendMessage(ChatColor.BOLD + "/be give <essence> <amount>");
	    				player.sendMessage("give any type of essence (only for operators)");
	    				
	    				// Matches the usage text printed by the sign branch's own argument check.
	    				player.sendMessage(ChatColor.BOLD + "/be sign <wood type> <amount>");
	    				player.sendMessage("give a sign to acces enchanting menu (only for operators)");

					}
					
					
					// Give command
					if (args[0].equalsIgnoreCase("give")){
						
						// Check sender permission
						if(player.isOp()) {
							// Same guard as the sign branch: three or more arguments and a
							// one-to-nine digit amount, so the parse below cannot fail or
							// overflow. A failure sends the usage and returns at once, before any
							// essence name is checked.
							if (args.length < 3 || !args[2].matches("\\d{1,9}")) {
								player.sendMessage("Usage: /be give <essence> <amount>");
								return true;
							}
							
							// Gray essence
							if(args[1].equalsIgnoreCase("common_essence")) {
								// Convert string to int
								String amountText = args[2];   
								// Cannot throw, because args[2] is one to nine digits.
								int amount = Integer.parseInt(amountText);
								// Gray essence
								ItemStack commonessence = new ItemStack(Material.GRAY_DYE, amount); // items to give
								ItemMeta commonessencemeta = commonessence.getItemMeta(); // item meta
								// Uses the shared list; the clear() below keeps it to this one
								// line.
								resourcelore.add(ChatColor.WHITE + "Used for common enchantments"); // gray essence
								commonessencemeta.setLore(resourcelore); // lore
								commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence"); // name
								commonessence.setItemMeta(commonessencemeta); // set item meta
								// Emptied so the next essence or sign branch starts from an empty
								// list.
								resourcelore.clear(); // clear lore list
								player.getInventory().addItem(commonessence); // give player items
							}
							
							// Green essence
							if(args[1].equalsIgnoreCase("uncommon_essence")) {
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int amount = Integer.parseInt(amountText);
								// Green essence
								ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE, amount); // items to give
								ItemMeta uncommonessencemeta = uncommonessence.getItemMeta(); // item meta
								resourcelore.add(ChatColor.WHITE + "Used for uncommon enchantments"); // green essence
								uncommonessencemeta.setLore(resourcelore); // lore
								uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence"); // name
								uncommonessence.setItemMeta(uncommonessencemeta); // set item meta
								// Shared list emptied after use.
								resourcelore.clear(); // clear lore list
								player.getInventory().addItem(uncommonessence); // give player items
							}
							
							// Blue essence
							if(args[1].equalsIgnoreCase("rare_essence")) {
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int amount = Integer.parseInt(amountText);
								// Blue essence
								ItemStack rareessence = new ItemStack(Material.BLUE_DYE, amount); // items to give
								ItemMeta rareessencemeta = rareessence.getItemMeta(); // item meta
								resourcelore.add(ChatColor.WHITE + "Used for rare enchantments"); // blue essence
								rareessencemeta.setLore(resourcelore); // lore
								rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence"); // name
								rareessence.setItemMeta(rareessencemeta); // set item meta
								// Shared list emptied after use.
								resourcelore.clear(); // clear lore list
								player.getInventory().addItem(rareessence); // give player items
							}
							
							// Purple essence
							if(args[1].equalsIgnoreCase("epic_essence")) {
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int amount = Integer.parseInt(amountText);
								// Purple essence
								ItemStack eliteessence = new ItemStack(Material.PURPLE_DYE, amount); // items to give
								ItemMeta eliteessencemeta = eliteessence.getItemMeta(); // item meta
								resourcelore.add(ChatColor.WHITE + "Used for epic enchantments"); // purple essence
								eliteessencemeta.setLore(resourcelore); // lore
								eliteessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence"); // name
								eliteessence.setItemMeta(eliteessencemeta); // set item meta
								// Shared list emptied after use.
								resourcelore.clear(); // clear lore list
								player.getInventory().addItem(eliteessence); // give player items
							}
							
							// Yellow essence
							if(args[1].equalsIgnoreCase("legendary_essence")) {
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int amount = Integer.parseInt(amountText);
								// Yellow essence
								ItemStack legendaryessence = new ItemStack(Material.YELLOW_DYE, amount); // items to give
								ItemMeta legendaryessencemeta = legendaryessence.getItemMeta(); // item meta
								resourcelore.add(ChatColor.WHITE + "Used for legendary enchantments"); // yellow essence
								legendaryessencemeta.setLore(resourcelore); // lore
								legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence"); // name
								legendaryessence.setItemMeta(legendaryessencemeta); // set item meta
								// Shared list emptied after use.
								resourcelore.clear(); // clear lore list
								player.getInventory().addItem(legendaryessence); // give player items
							}
							
							// Red essence
							if(args[1].equalsIgnoreCase("mythic_essence")) {
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int amount = Integer.parseInt(amountText);
								// Red essence
								ItemStack mythicessence = new ItemStack(Material.RED_DYE, amount); // items to give
								ItemMeta mythicessencemeta = mythicessence.getItemMeta(); // item meta
								resourcelore.add(ChatColor.WHITE + "Used for mythic enchantments"); // red essence
								mythicessencemeta.setLore(resourcelore); // lore
								mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence"); // name
								mythicessence.setItemMeta(mythicessencemeta); // set item meta
								// Shared list emptied after use.
								resourcelore.clear(); // clear lore list
								player.getInventory().addItem(mythicessence); // give player items
							}
							
							// Ascended essence
							if(args[1].equalsIgnoreCase("ascended_essence")) {
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int amount = Integer.parseInt(amountText);
								// Ascended essence
								ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE, amount); // items to give
								ItemMeta ascendedessencemeta = ascendedessence.getItemMeta(); // item meta
								resourcelore.add(ChatColor.WHITE + "Used for ascended enchantments"); // ascended essence
								ascendedessencemeta.setLore(resourcelore); // lore
								ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence"); // name
								ascendedessence.setItemMeta(ascendedessencemeta); // set item meta
								// Shared list emptied after use.
								resourcelore.clear(); // clear lore list
								player.getInventory().addItem(ascendedessence); // give player items
							}

							// If none of the above then print message
							if(!args[1].equalsIgnoreCase("ascended_essence") && !args[1].equalsIgnoreCase("mythic_essence") && !args[1].equalsIgnoreCase("legendary_essence") && !args[1].equalsIgnoreCase("epic_essence") && !args[1].equalsIgnoreCase("rare_essence") && !args[1].equalsIgnoreCase("uncommon_essence") && !args[1].equalsIgnoreCase("common_essence")) {
								// The follow-up line lists the seven accepted names, joined by
								// slashes.
								player.sendMessage("Not a valid essence");
								player.sendMessage("type: common_essence/uncommon_essence/rare_essence/epic_essence/legendary_essence/mythic_essence/ascended_essence");
							}
						}
						else {
							// Non-operators get this text; the add branch uses different wording
							// for the same case.
							player.sendMessage("You don't have the rights to use this command");
						}
						
					}
					

					
					// Add command /be add
					if (args[0].equalsIgnoreCase("add")){
						
						// Check sender permission
						if(player.isOp()) {
							// Same guard as give and sign, with the third argument read as a level
							// instead of an amount. "0" passes, so level can be zero; a negative
							// level cannot pass, and ten or more digits are refused, so parseInt
							// cannot overflow.
							if (args.length < 3 || !args[2].matches("\\d{1,9}")) {
								player.sendMessage("Usage: /be add <enchantment> <level>");
								return true;
							}
							
							// Every enchantment branch below follows one template: match the name
							// from Plugin case-insensitively, parse the level, check the held
							// item's material name suffix, check the cap, then apply and update
							// lore. Here the item must end in SWORD or _AXE and the cap is 1, so
							// "2" sends "level 2 is too big".
							if(args[1].equalsIgnoreCase(Plugin.glowname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Cannot throw, because args[2] is one to nine digits.
								int level = Integer.parseInt(amountText);

								// Suffix checks on the material name: DIAMOND_SWORD ends in SWORD
								// and IRON_AXE ends in _AXE, while IRON_PICKAXE does not end in
								// _AXE, so pickaxes are refused here.
								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									// Cap check; it runs only after the item type passed, so a
									// wrong item always gets the item message, not the level
									// message.
									if(level <= 1) {
										
										// Read before the enchantment is applied, because
										// afterwards the item would report the new level. An item
										// without this enchantment reads 0.
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.glowsEnchantment);
										
										// The unsafe variant puts the enchantment on without the
										// normal item-type and maximum-level checks, which is why
										// this code does its own suffix and cap checks. An
										// existing level is overwritten, not added to.
										iteminhand.addUnsafeEnchantment(Plugin.glowsEnchantment, level);
										
										// Fetched after addUnsafeEnchantment so the meta written
										// back below already holds the new enchantment; meta
										// fetched before it would drop the enchantment when set
										// back.
										ItemMeta meta = iteminhand.getItemMeta();
										// An item with no lore gets a fresh mutable list, so the
										// remove and add below never work on a null list.
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Removes the first lore entry equal to color + name +
										// space + old level. With old level 2 and new level 3, the
										// line ending in " 2" goes and one ending in " 3" is added
										// at the end. When the item had no such enchantment the
										// old level is 0, the text ending in " 0" is usually
										// absent and nothing is removed. The color here must match
										// the add below, or the old line would stay.
										lore.remove(ChatColor.GRAY + Plugin.glowname + " " + oldlevel);
										lore.add(ChatColor.GRAY + Plugin.glowname + " " + level);
										// The edited lore only reaches the item through
										// setItemMeta on the next step.
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										// Reports the parsed number, so "05" shows as level 5.
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									// The material enum name is shown, for example DIAMOND_HOE.
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE item, cap 3; gray lore line.
							if(args[1].equalsIgnoreCase(Plugin.obliteratename)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									// Levels 0 to 3 are accepted; 4 and above are refused.
									if(level <= 3) {
										
										// Old level read before the new one replaces it, so the
										// matching lore line can be found and removed.
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.obliterateEnchantment);
										
										iteminhand.addUnsafeEnchantment(Plugin.obliterateEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Color and text must match the line added before, or the
										// stale line remains beside the new one.
										lore.remove(ChatColor.GRAY + Plugin.obliteratename + " " + oldlevel);
										lore.add(ChatColor.GRAY + Plugin.obliteratename + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Only materials ending in HELMET, for example IRON_HELMET or
							// TURTLE_HELMET, cap 3.
							if(args[1].equalsIgnoreCase(Plugin.confusionname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("HELMET"))) {
									
									if(level <= 3) {
										
										// Reads 0 when the helmet does not yet carry this
										// enchantment.
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.confusionEnchantment);
										
										iteminhand.addUnsafeEnchantment(Plugin.confusionEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Replaces the previous gray confusion line, if present,
										// with the new level.
										lore.remove(ChatColor.GRAY + Plugin.confusionname + " " + oldlevel);
										lore.add(ChatColor.GRAY + Plugin.confusionname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// The suffix here is AXE without an underscore, so pickaxes also pass:
							// IRON_PICKAXE ends in AXE, and so does IRON_AXE. Cap 5.
							if(args[1].equalsIgnoreCase(Plugin.experiencename)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("AXE"))) {
									
									if(level <= 5) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.experienceEnchantment);
										
										// Overwrites any earlier level of this enchantment on the
										// tool.
										iteminhand.addUnsafeEnchantment(Plugin.experienceEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Gray lore line, swapped on the same template as the
										// branches above.
										lore.remove(ChatColor.GRAY + Plugin.experiencename + " " + oldlevel);
										lore.add(ChatColor.GRAY + Plugin.experiencename + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Also uses the plain AXE suffix, so both axes and pickaxes qualify.
							// Cap 1, so only "0" and "1" pass.
							if(args[1].equalsIgnoreCase(Plugin.hastename)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("AXE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.hasteEnchantment);
										
										// Applied before the meta is fetched so the meta written
										// back keeps it.
										iteminhand.addUnsafeEnchantment(Plugin.hasteEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Gray lore line for this enchantment.
										lore.remove(ChatColor.GRAY + Plugin.hastename + " " + oldlevel);
										lore.add(ChatColor.GRAY + Plugin.hastename + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Any of the four armor slots qualifies: names ending in HELMET,
							// CHESTPLATE, LEGGINGS or BOOTS. Cap 1.
							if(args[1].equalsIgnoreCase(Plugin.heavyname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("HELMET") || iteminhand.getType().name().endsWith("CHESTPLATE") || iteminhand.getType().name().endsWith("LEGGINGS") || iteminhand.getType().name().endsWith("BOOTS"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment);
										
										// Overwrites any earlier level of this enchantment.
										iteminhand.addUnsafeEnchantment(Plugin.heavyEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Gray lore line, removed and added with the same color
										// prefix.
										lore.remove(ChatColor.GRAY + Plugin.heavyname + " " + oldlevel);
										lore.add(ChatColor.GRAY + Plugin.heavyname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Only names ending in PICKAXE qualify; axes are refused. Cap 7, the
							// highest cap in this command together with luck and saturation.
							if(args[1].equalsIgnoreCase(Plugin.hardenedname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("PICKAXE"))) {
									
									// Levels 0 to 7 pass; 8 and above are refused.
									if(level <= 7) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.hardenedEnchantment);
										
										iteminhand.addUnsafeEnchantment(Plugin.hardenedEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Last of the gray lore lines; the branches that follow
										// use other colors.
										lore.remove(ChatColor.GRAY + Plugin.hardenedname + " " + oldlevel);
										lore.add(ChatColor.GRAY + Plugin.hardenedname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							
							
							// First branch using a green lore prefix. Sword or _AXE, cap 3.
							if(args[1].equalsIgnoreCase(Plugin.abatename)) {
								
								// Convert string to int
								String amountText = args[2];
								// Get level
								int level = Integer.parseInt(amountText);
								
								// Same suffix test as the other sword-or-axe branches; pickaxes
								// fail it.
								if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")) {
									
									if(level <= 3) {
										
										// Get old level
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.abateEnchantment);
										// Apply enchantment
										iteminhand.addUnsafeEnchantment(Plugin.abateEnchantment, level);

										
										// Get items meta
										ItemMeta meta = iteminhand.getItemMeta();
										// Get items lore, if item doesn't have lore create new list
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										// Remove old enchantment from lore
										lore.remove(ChatColor.GREEN + Plugin.abatename + " " + oldlevel);
										// Add new enchantment lore
										lore.add(ChatColor.GREEN + Plugin.abatename + " " + level);
										// apply lore to item
										meta.setLore(lore);
										// Set item meta
										iteminhand.setItemMeta(meta);										
										
									}
									
									else {
										// Level is too big, print message
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									// Invalid tool, print message
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							
							// Any armor piece, matched by the same four suffixes as heavy; cap 5,
							// green lore.
							if(args[1].equalsIgnoreCase(Plugin.damagecontrolname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("HELMET") || iteminhand.getType().name().endsWith("CHESTPLATE") || iteminhand.getType().name().endsWith("LEGGINGS") || iteminhand.getType().name().endsWith("BOOTS"))) {
									
									if(level <= 5) {
										
										// Read before applying, for the lore swap below.
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment);
										
										iteminhand.addUnsafeEnchantment(Plugin.damagecontrolEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Green prefix on both the removed and the added line.
										lore.remove(ChatColor.GREEN + Plugin.damagecontrolname + " " + oldlevel);
										lore.add(ChatColor.GREEN + Plugin.damagecontrolname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);										
										
									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 1, green lore.
							if(args[1].equalsIgnoreCase(Plugin.countername)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.counterEnchantment);
										
										// Overwrites any earlier level of this enchantment.
										iteminhand.addUnsafeEnchantment(Plugin.counterEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Green lore line swap.
										lore.remove(ChatColor.GREEN + Plugin.countername + " " + oldlevel);
										lore.add(ChatColor.GREEN + Plugin.countername + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 5, green lore.
							if(args[1].equalsIgnoreCase(Plugin.wrathname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									// Levels 0 to 5 pass.
									if(level <= 5) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.wrathEnchantment);
										
										iteminhand.addUnsafeEnchantment(Plugin.wrathEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Green lore line swap.
										lore.remove(ChatColor.GREEN + Plugin.wrathname + " " + oldlevel);
										lore.add(ChatColor.GREEN + Plugin.wrathname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Pickaxe only, cap 7, green lore.
							if(args[1].equalsIgnoreCase(Plugin.luckname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("PICKAXE"))) {
									
									if(level <= 7) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.luckEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.luckEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Green lore line swap.
										lore.remove(ChatColor.GREEN + Plugin.luckname + " " + oldlevel);
										lore.add(ChatColor.GREEN + Plugin.luckname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							
							// First branch with a blue lore prefix. _AXE only, so pickaxes and
							// swords are refused; cap 5.
							if(args[1].equalsIgnoreCase(Plugin.lumberingname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 5) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.lumberingEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.lumberingEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Blue prefix on both the removed and the added line.
										lore.remove(ChatColor.BLUE + Plugin.lumberingname + " " + oldlevel);
										lore.add(ChatColor.BLUE + Plugin.lumberingname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							
							// Sword or _AXE, cap 5, blue lore.
							if(args[1].equalsIgnoreCase(Plugin.harmfulname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 5) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.harmfulEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.harmfulEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Blue lore line swap.
										lore.remove(ChatColor.BLUE + Plugin.harmfulname + " " + oldlevel);
										lore.add(ChatColor.BLUE + Plugin.harmfulname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Boots only, by the BOOTS suffix; cap 3, blue lore.
							if(args[1].equalsIgnoreCase(Plugin.bunnyname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("BOOTS"))) {
									
									if(level <= 3) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.bunnyEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.bunnyEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Blue lore line swap.
										lore.remove(ChatColor.BLUE + Plugin.bunnyname + " " + oldlevel);
										lore.add(ChatColor.BLUE + Plugin.bunnyname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 3, blue lore.
							if(args[1].equalsIgnoreCase(Plugin.whirlwindname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 3) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.whirlwindEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.whirlwindEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Blue lore line swap.
										lore.remove(ChatColor.BLUE + Plugin.whirlwindname + " " + oldlevel);
										lore.add(ChatColor.BLUE + Plugin.whirlwindname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 1, last of the blue lore lines.
							if(args[1].equalsIgnoreCase(Plugin.chippingname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.chippingEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.chippingEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Blue lore line swap.
										lore.remove(ChatColor.BLUE + Plugin.chippingname + " " + oldlevel);
										lore.add(ChatColor.BLUE + Plugin.chippingname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// First LIGHT_PURPLE lore branch. The suffix tests are written in the
							// other order, _AXE then SWORD, which accepts the same items. Cap 3.
							if(args[1].equalsIgnoreCase(Plugin.paralysisname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("_AXE") || iteminhand.getType().name().endsWith("SWORD"))) {
									
									if(level <= 3) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.paralysisEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.paralysisEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// LIGHT_PURPLE prefix on both lines.
										lore.remove(ChatColor.LIGHT_PURPLE + Plugin.paralysisname + " " + oldlevel);
										lore.add(ChatColor.LIGHT_PURPLE + Plugin.paralysisname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Pickaxe only, cap 3, light purple lore.
							if(args[1].equalsIgnoreCase(Plugin.smeltingname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("PICKAXE"))) {
									
									if(level <= 3) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.smeltingEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.smeltingEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Light purple lore line swap.
										lore.remove(ChatColor.LIGHT_PURPLE + Plugin.smeltingname + " " + oldlevel);
										lore.add(ChatColor.LIGHT_PURPLE + Plugin.smeltingname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// _AXE only, cap 1, light purple lore.
							if(args[1].equalsIgnoreCase(Plugin.timbername)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.timberEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.timberEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Light purple lore line swap.
										lore.remove(ChatColor.LIGHT_PURPLE + Plugin.timbername + " " + oldlevel);
										lore.add(ChatColor.LIGHT_PURPLE + Plugin.timbername + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 5, light purple lore.
							if(args[1].equalsIgnoreCase(Plugin.leechname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 5) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.leechEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.leechEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Light purple lore line swap.
										lore.remove(ChatColor.LIGHT_PURPLE + Plugin.leechname + " " + oldlevel);
										lore.add(ChatColor.LIGHT_PURPLE + Plugin.leechname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 7, light purple lore.
							if(args[1].equalsIgnoreCase(Plugin.saturationname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									// Levels 0 to 7 pass.
									if(level <= 7) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.saturationEnchantment);
										
										iteminhand.addUnsafeEnchantment(Plugin.saturationEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Light purple lore line swap.
										lore.remove(ChatColor.LIGHT_PURPLE + Plugin.saturationname + " " + oldlevel);
										lore.add(ChatColor.LIGHT_PURPLE + Plugin.saturationname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// First GOLD lore branch. Chestplate only; cap 2, so "3" is refused.
							if(args[1].equalsIgnoreCase(Plugin.immunityname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("CHESTPLATE"))) {
									
									if(level <= 2) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.immunityEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.immunityEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Gold prefix on both lines.
										lore.remove(ChatColor.GOLD + Plugin.immunityname + " " + oldlevel);
										lore.add(ChatColor.GOLD + Plugin.immunityname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 1, gold lore.
							if(args[1].equalsIgnoreCase(Plugin.lightweightname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.lightweightEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.lightweightEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Gold lore line swap.
										lore.remove(ChatColor.GOLD + Plugin.lightweightname + " " + oldlevel);
										lore.add(ChatColor.GOLD + Plugin.lightweightname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 3, gold lore.
							if(args[1].equalsIgnoreCase(Plugin.bleedingname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 3) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.bleedingEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.bleedingEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Gold lore line swap.
										lore.remove(ChatColor.GOLD + Plugin.bleedingname + " " + oldlevel);
										lore.add(ChatColor.GOLD + Plugin.bleedingname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// The BOW suffix matches both BOW and CROSSBOW. Cap 1, gold lore.
							if(args[1].equalsIgnoreCase(Plugin.explosionname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("BOW"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.explosionEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.explosionEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Gold lore line swap.
										lore.remove(ChatColor.GOLD + Plugin.explosionname + " " + oldlevel);
										lore.add(ChatColor.GOLD + Plugin.explosionname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Sword or _AXE, cap 1, last of the gold lore lines.
							if(args[1].equalsIgnoreCase(Plugin.beheadingname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.beheadingEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.beheadingEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Gold lore line swap.
										lore.remove(ChatColor.GOLD + Plugin.beheadingname + " " + oldlevel);
										lore.add(ChatColor.GOLD + Plugin.beheadingname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							
						
							// First RED lore branch. Chestplate only, cap 2.
							if(args[1].equalsIgnoreCase(Plugin.regenerationname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("CHESTPLATE"))) {
									
									if(level <= 2) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.regenerationEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.regenerationEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Red prefix on both lines.
										lore.remove(ChatColor.RED + Plugin.regenerationname + " " + oldlevel);
										lore.add(ChatColor.RED + Plugin.regenerationname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// BOW suffix, so bows and crossbows; cap 3, red lore.
							if(args[1].equalsIgnoreCase(Plugin.stormname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("BOW"))) {
									
									if(level <= 3) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.stormEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.stormEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Red lore line swap.
										lore.remove(ChatColor.RED + Plugin.stormname + " " + oldlevel);
										lore.add(ChatColor.RED + Plugin.stormname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Chestplate only, cap 1, red lore.
							if(args[1].equalsIgnoreCase(Plugin.lastgaspname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("CHESTPLATE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.lastgaspEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.lastgaspEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Red lore line swap.
										lore.remove(ChatColor.RED + Plugin.lastgaspname + " " + oldlevel);
										lore.add(ChatColor.RED + Plugin.lastgaspname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Bow or crossbow by the BOW suffix, cap 1, red lore.
							if(args[1].equalsIgnoreCase(Plugin.teleportationname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("BOW"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.teleportationEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.teleportationEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Red lore line swap.
										lore.remove(ChatColor.RED + Plugin.teleportationname + " " + oldlevel);
										lore.add(ChatColor.RED + Plugin.teleportationname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// _AXE only, cap 1, last of the red lore lines.
							if(args[1].equalsIgnoreCase(Plugin.strengthname)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("_AXE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.strengthEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.strengthEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// Red lore line swap.
										lore.remove(ChatColor.RED + Plugin.strengthname + " " + oldlevel);
										lore.add(ChatColor.RED + Plugin.strengthname + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
							// Only branch with a WHITE lore prefix. Chestplate only, cap 1.
							if(args[1].equalsIgnoreCase(Plugin.glidename)) {
								
								// Convert string to int
								String amountText = args[2];   
								// Parsed from the validated digit string.
								int level = Integer.parseInt(amountText);

								if((iteminhand.getType().name().endsWith("CHESTPLATE"))) {
									
									if(level <= 1) {
										
										int oldlevel = iteminhand.getItemMeta().getEnchantLevel(Plugin.glideEnchantment);
										
										// Overwrites any earlier level.
										iteminhand.addUnsafeEnchantment(Plugin.glideEnchantment, level);
										
										ItemMeta meta = iteminhand.getItemMeta();
										List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
										
										// White prefix on both lines.
										lore.remove(ChatColor.WHITE + Plugin.glidename + " " + oldlevel);
										lore.add(ChatColor.WHITE + Plugin.glidename + " " + level);
										meta.setLore(lore);
										iteminhand.setItemMeta(meta);
										

									}
									
									else {
										player.sendMessage("level " + level + " is too big");
									}
									
								}
								
								else {
									player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
								}
								
							}
							
						}
						
						else {
							// No permission message
							player.sendMessage("You don't have permission to use this command");
						}
						
					}

				}
			}
			else{
				// Reached by any sender that is not a Player, such as the console, whatever the
				// arguments.
				sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			}
			
			// Shared exit for every branch that did not return early, including refusals and
			// unknown subcommands.
			return true;
		}
	
	/**
	 * Builds a new list on each call, so callers never share or alter one list between calls.
	 * Suggestions depend only on how many arguments are typed, not on their text: one argument
	 * gives "add" and "sign", two give "a" and "b", and three or more give an empty list.
	 */
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args){
		// Uses the same commandname test as onCommand; any other command gets null.
		if(command.getName().equalsIgnoreCase(commandname)) {
			
			// Empty unless one of the two argument counts below matches.
			List<String> completions = new ArrayList<>();
			
			// While the first word is typed, args holds one element, possibly an empty string.
			if(args.length == 1){
				completions.add("add");
				completions.add("sign");
			}else if(args.length == 2){
				// Offered whatever the first argument was.
				completions.add("a");
				completions.add("b");
			}
			// An empty list, for three or more arguments, offers no suggestions.
			return completions;
		}
		// Null is returned only when the command name differs from commandname.
		return null;
	}
	
	
}

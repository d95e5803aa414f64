/*
 * Runs the chest-menu enchanting system by reacting to two kinds of Bukkit player events. A
 * right-click while holding the item named "Menu sign" opens the main menu, and a right-click
 * while looking at an anvil sends a warning. Inventory clicks are routed by the open view's title
 * to eleven menus: the main menu, the class list, the smithy, the player's essence bank and seven
 * tier shops, and every click in them is cancelled. Tier shops take XP levels and essence items to
 * raise one custom enchantment on the main-hand item by a level and to write a matching lore line.
 * The smithy strips those enchantments, refunds per-level cost times level, and clears the lore,
 * while the bank moves essence between the inventory and per-player counts in
 * CustomInventory.players, keyed by player name plus tier. Costs, names and enchantment objects
 * are all read from static fields on Plugin.
 */
package Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no state used by the handlers below, so one instance can serve every player at once. Each
 * handler rebuilds the essence items it compares against on every event.
 */
public class EventsClass implements Listener {

    ArrayList<String> itemlore = new ArrayList<String>();

    /**
     * Two independent checks run on the same event, so a right-click on an anvil while holding the
     * menu sign both sends the warning and opens the menu.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        Player player = event.getPlayer();

        // The anvil test uses the block in the player's line of sight up to 100 blocks away, not
        // the block the event reports. That block is looked up again for each of the three anvil
        // states, and a click on any of the three anvil types triggers the notice.
        if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && (player.getTargetBlock(null, 100).getType() == Material.ANVIL || player.getTargetBlock(null, 100).getType() == Material.CHIPPED_ANVIL || player.getTargetBlock(null, 100).getType() == Material.DAMAGED_ANVIL)) {
            // The message is split over two chat lines; the second line finishes the sentence of
            // the first.
            player.sendMessage("Notice: Custom enchantments dont work in anvil, make sure");
            player.sendMessage("to reset your item in the smithy before using the anvil.");
        }

        // The held item needs item meta before its display name is compared. Only an exact match
        // on the gray-colored text "Menu sign" counts, so a renamed or uncolored copy is ignored,
        // and both right-click on air and right-click on a block open the menu.
        if ((event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && player.getInventory().getItemInMainHand().hasItemMeta() && player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Menu sign")) {
            CustomInventory.MainInventory(player);
        }

    }

    /**
     * Dispatches every inventory click by comparing the view title, color codes included, against
     * each menu's title. A title must be built exactly the same way wherever that inventory is
     * opened, or clicks in it fall through untouched. Each block cancels the click first, so items
     * can never be moved in or out of these menus.
     */
    @EventHandler
    public void InvenClick(InventoryClickEvent event) {

        // Assumes the clicker is a player, because every branch below needs player levels,
        // messages and inventory.
        Player player = (Player) event.getWhoClicked();
        // A click outside the window leaves the clicked inventory null. That case is dropped
        // before any title check.
        Inventory open = event.getClickedInventory();
        // The slot's item can be null or air. Each menu block tests for this after cancelling, so
        // a click on an empty slot is still blocked.
        ItemStack item = event.getCurrentItem();
        // The main-hand item is captured once here and is the target of every enchant purchase
        // below. The held item is never re-read after changes.
        ItemStack iteminhand = event.getWhoClicked().getInventory().getItemInMainHand();


        // Returning here skips cancellation too, so clicks outside the window go through whatever
        // the view title.
        if (open == null) {
            return;
        }

        // Main menu. The three buttons are told apart only by their dark purple display names.
        if (event.getView().getTitle().equals(ChatColor.BLACK + "Menu")) {
            // Cancelling before the null check also blocks clicks on empty or plain slots of this
            // view.
            event.setCancelled(true);

            // Items without meta have no display name to compare, and calling getDisplayName on
            // them would fail.
            if (item == null || !item.hasItemMeta()) {
                return;
            }

            // Each button closes the current view before calling the CustomInventory builder for
            // the next one. Because the later tests check a different name, at most one of them
            // matches a given item.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Enchantments")) {
                player.closeInventory();
                CustomInventory.ClassesInventory(player);
            }

            // Calls the essence bank builder. Its title is matched further down as black text plus
            // the player's name plus "'s Inventory".
            if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Inventory")) {
                player.closeInventory();
                CustomInventory.PlayerInventory(player);
            }
            // Calls the smithy builder. Its clicks are handled by the "Smithy" title block below.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Smithy")) {
                player.closeInventory();
                CustomInventory.SmithyInventory(player);
            }

        }

        // Class list view. Each tier button's color must be the same one used for that tier's shop
        // title further down.
        if (event.getView().getTitle().equals(ChatColor.BLACK + "Enchanting Classes")) {
            event.setCancelled(true);

            // Same guard as in the main menu: cancel first, then ignore slots without meta.
            if (item == null || !item.hasItemMeta()) {
                return;
            }


            // Common tier button, gray name.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Common Enchantments")) {
                player.closeInventory();
                CustomInventory.CommonInventory(player);
            }

            // Uncommon tier button, green name.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Uncommon Enchantments")) {
                player.closeInventory();
                CustomInventory.UncommonInventory(player);
            }

            // Rare tier button, blue name.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Rare Enchantments")) {
                player.closeInventory();
                CustomInventory.RareInventory(player);
            }

            // Epic tier button, dark purple name.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Epic Enchantments")) {
                player.closeInventory();
                CustomInventory.EpicInventory(player);
            }

            // Legendary tier button, gold name.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Legendary Enchantments")) {
                player.closeInventory();
                CustomInventory.LegendaryInventory(player);
            }

            // Mythic tier button, red name. The return button below is also red, so the two are
            // told apart by their text alone.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Mythic Enchantments")) {
                player.closeInventory();
                CustomInventory.MythicInventory(player);
            }

            // The ascended button name has a magic-format code before "Ascended" and white before
            // " Enchantments". The whole string, codes included, must match.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.MAGIC + "Ascended" + ChatColor.WHITE + " Enchantments")) {
                player.closeInventory();
                CustomInventory.AscendedInventory(player);
            }

            // From the class list the return button goes back to the main menu. In the tier shops
            // it goes back to this class list instead.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
                player.closeInventory();
                CustomInventory.MainInventory(player);
            }

        }

        //************************************************************************SMITHY INVENTORY

        if (event.getView().getTitle().equals(ChatColor.BLACK + "Smithy")) {
            // Smithy view. Every click is cancelled, and a click on any item that has meta, in the
            // menu or in the player's own inventory, is stripped of the custom enchantments listed
            // below.
            event.setCancelled(true);

            // Builds one of each of the seven essence items with the exact name and lore the bank
            // and shops use. Refunds below add copies of these, so they stack with essence earned
            // elsewhere only if the text matches.
            List<String> resourcelore = new ArrayList<>();
            ItemStack commonessence = new ItemStack(Material.GRAY_DYE,1);
            ItemMeta commonessencemeta = commonessence.getItemMeta();
            resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
            commonessencemeta.setLore(resourcelore);
            commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
            commonessence.setItemMeta(commonessencemeta);
            resourcelore.clear();

            List<String> resourcelore1 = new ArrayList<>();
            ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE,1);
            ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();
            resourcelore1.add(ChatColor.WHITE + "Used for uncommon enchantments");
            uncommonessencemeta.setLore(resourcelore1);
            uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
            uncommonessence.setItemMeta(uncommonessencemeta);
            resourcelore1.clear();

            List<String> resourcelore2 = new ArrayList<>();
            ItemStack rareessence = new ItemStack(Material.BLUE_DYE,1);
            ItemMeta rareessencemeta = rareessence.getItemMeta();
            resourcelore2.add(ChatColor.WHITE + "Used for rare enchantments");
            rareessencemeta.setLore(resourcelore2);
            rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
            rareessence.setItemMeta(rareessencemeta);
            resourcelore2.clear();

            List<String> resourcelore3 = new ArrayList<>();
            // The epic essence is held in a variable called eliteessence. It is purple dye named
            // "Epic essence".
            ItemStack eliteessence = new ItemStack(Material.PURPLE_DYE,1);
            ItemMeta eliteessencemeta = eliteessence.getItemMeta();
            resourcelore3.add(ChatColor.WHITE + "Used for epic enchantments");
            eliteessencemeta.setLore(resourcelore3);
            eliteessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
            eliteessence.setItemMeta(eliteessencemeta);
            resourcelore3.clear();

            List<String> resourcelore4 = new ArrayList<>();
            ItemStack legendaryessence = new ItemStack(Material.YELLOW_DYE,1);
            ItemMeta legendaryessencemeta = legendaryessence.getItemMeta();
            resourcelore4.add(ChatColor.WHITE + "Used for legendary enchantments");
            legendaryessencemeta.setLore(resourcelore4);
            legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
            legendaryessence.setItemMeta(legendaryessencemeta);
            resourcelore4.clear();

            List<String> resourcelore5 = new ArrayList<>();
            ItemStack mythicessence = new ItemStack(Material.RED_DYE,1);
            ItemMeta mythicessencemeta = mythicessence.getItemMeta();
            resourcelore5.add(ChatColor.WHITE + "Used for mythic enchantments");
            mythicessencemeta.setLore(resourcelore5);
            mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
            mythicessence.setItemMeta(mythicessencemeta);
            resourcelore5.clear();

            List<String> resourcelore6 = new ArrayList<>();
            ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE,1);
            ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();
            resourcelore6.add(ChatColor.WHITE + "Used for ascended enchantments");
            ascendedessencemeta.setLore(resourcelore6);
            ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
            ascendedessence.setItemMeta(ascendedessencemeta);
            resourcelore6.clear();

               // Checked only after the seven essence items are built; a click on an empty or
               // meta-less slot ends the handler here.
               if (item == null || !item.hasItemMeta()) {
                   return;
               }

               // The return button is handled and then still falls through to the strip block,
               // where it is checked for custom enchantments like any other item.
               if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
                player.closeInventory();
                CustomInventory.MainInventory(player);
            }

               // Strips each custom enchantment the clicked item carries, refunds XP levels and
               // essence for it, then writes the changed meta back once at the end.
               if (item.hasItemMeta()) {
                   // All removals go to this single meta object, so the item is changed in one
                   // step by setItemMeta at the end of this block.
                   ItemMeta ItemMetaRemove = item.getItemMeta();
                   // The enchantment map is read before any removal. The lore test at the end
                   // compares its size with the remaining count, and every level read below comes
                   // from it.
                   Map<Enchantment,Integer> enchant = item.getEnchantments();

                   // Abate refunds in uncommon essence, the same tier its shop charges. With a
                   // cost of 4 levels and 2 essences per purchase and the enchantment at level 3,
                   // the player gets 12 levels and 6 essences, which equals what three one-level
                   // purchases cost.
                   if (item.getItemMeta().hasEnchant(Plugin.abateEnchantment)) {
                       int level = enchant.get(Plugin.abateEnchantment);
                       // Levels are added directly to the player's level, not as experience
                       // points, so the progress bar is not affected.
                       player.setLevel(player.getLevel() + (Plugin.abatecostl * level));
                       // Essence is added one item per iteration. Each call places a single copy
                       // of the prebuilt stack.
                       for (int i = 0; i < (Plugin.abatecoste * level); i++) {
                           player.getInventory().addItem(uncommonessence);
                       }
                       // Removed from the pending meta only; the item keeps the enchantment until
                       // setItemMeta runs.
                       ItemMetaRemove.removeEnchant(Plugin.abateEnchantment);
                   }
                   // Beheading refunds in legendary essence, multiplied by its stored level. The
                   // shop caps it at level 1, so a refund there equals one purchase.
                   if (item.getItemMeta().hasEnchant(Plugin.beheadingEnchantment)) {
                       int level = enchant.get(Plugin.beheadingEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.beheadingcostl * level));
                       for (int i = 0; i < (Plugin.beheadingcoste * level); i++) {
                           player.getInventory().addItem(legendaryessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.beheadingEnchantment);
                   }
                   // Bleeding refunds in legendary essence. At its shop cap of level 3, this gives
                   // back three times beheadingcostl's counterpart, bleedingcostl, in levels and
                   // three times bleedingcoste in essence.
                   if (item.getItemMeta().hasEnchant(Plugin.bleedingEnchantment)) {
                       int level = enchant.get(Plugin.bleedingEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.bleedingcostl * level));
                       for (int i = 0; i < (Plugin.bleedingcoste * level); i++) {
                           player.getInventory().addItem(legendaryessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.bleedingEnchantment);
                   }
                   // Bunny refunds in rare essence. It is bought only on boots, up to level 3.
                   if (item.getItemMeta().hasEnchant(Plugin.bunnyEnchantment)) {
                       int level = enchant.get(Plugin.bunnyEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.bunnycostl * level));
                       for (int i = 0; i < (Plugin.bunnycoste * level); i++) {
                           player.getInventory().addItem(rareessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.bunnyEnchantment);
                   }
                   // Chipping refunds in rare essence, level times the per-purchase cost. Its shop
                   // allows only level 1.
                   if (item.getItemMeta().hasEnchant(Plugin.chippingEnchantment)) {
                       int level = enchant.get(Plugin.chippingEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.chippingcostl * level));
                       for (int i = 0; i < (Plugin.chippingcoste * level); i++) {
                           player.getInventory().addItem(rareessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.chippingEnchantment);
                   }
                   // Confusion refunds in common essence. It is bought on helmets, up to level 3.
                   if (item.getItemMeta().hasEnchant(Plugin.confusionEnchantment)) {
                       int level = enchant.get(Plugin.confusionEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.confusioncostl * level));
                       for (int i = 0; i < (Plugin.confusioncoste * level); i++) {
                           player.getInventory().addItem(commonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.confusionEnchantment);
                   }
                   // Counter refunds in uncommon essence. It is capped at level 1 in its shop.
                   if (item.getItemMeta().hasEnchant(Plugin.counterEnchantment)) {
                       int level = enchant.get(Plugin.counterEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.countercostl * level));
                       for (int i = 0; i < (Plugin.countercoste * level); i++) {
                           player.getInventory().addItem(uncommonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.counterEnchantment);
                   }
                   // Damage control refunds in uncommon essence. It is bought on any armor piece,
                   // up to level 5, so a fully upgraded piece returns five purchases' worth.
                   if (item.getItemMeta().hasEnchant(Plugin.damagecontrolEnchantment)) {
                       int level = enchant.get(Plugin.damagecontrolEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.damagecontrolcostl * level));
                       for (int i = 0; i < (Plugin.damagecontrolcoste * level); i++) {
                           player.getInventory().addItem(uncommonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.damagecontrolEnchantment);
                   }
                   // Experience refunds in common essence. Its shop allows up to level 5.
                   if (item.getItemMeta().hasEnchant(Plugin.experienceEnchantment)) {
                       int level = enchant.get(Plugin.experienceEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.experiencecostl * level));
                       for (int i = 0; i < (Plugin.experiencecoste * level); i++) {
                           player.getInventory().addItem(commonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.experienceEnchantment);
                   }
                   // Explosion refunds in legendary essence. It is a bow enchantment capped at
                   // level 1.
                   if (item.getItemMeta().hasEnchant(Plugin.explosionEnchantment)) {
                       int level = enchant.get(Plugin.explosionEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.explosioncostl * level));
                       for (int i = 0; i < (Plugin.explosioncoste * level); i++) {
                           player.getInventory().addItem(legendaryessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.explosionEnchantment);
                   }
                   // Glide is the only enchantment refunded in ascended essence. It is capped at
                   // level 1 on chestplates.
                   if (item.getItemMeta().hasEnchant(Plugin.glideEnchantment)) {
                       int level = enchant.get(Plugin.glideEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.glidecostl * level));
                       for (int i = 0; i < (Plugin.glidecoste * level); i++) {
                           player.getInventory().addItem(ascendedessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.glideEnchantment);
                   }
                   // The glow enchantment object is named glowsEnchantment, while its cost fields
                   // are glowcostl and glowcoste. Refunds are in common essence.
                   if (item.getItemMeta().hasEnchant(Plugin.glowsEnchantment)) {
                       int level = enchant.get(Plugin.glowsEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.glowcostl * level));
                       for (int i = 0; i < (Plugin.glowcoste * level); i++) {
                           player.getInventory().addItem(commonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.glowsEnchantment);
                   }
                   // Hardened refunds in common essence. Its pickaxe-only shop allows up to level
                   // 7, the highest cap among the common enchantments.
                   if (item.getItemMeta().hasEnchant(Plugin.hardenedEnchantment)) {
                       int level = enchant.get(Plugin.hardenedEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.hardenedcostl * level));
                       for (int i = 0; i < (Plugin.hardenedcoste * level); i++) {
                           player.getInventory().addItem(commonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.hardenedEnchantment);
                   }
                   // Harmful refunds in rare essence. Its shop allows up to level 5.
                   if (item.getItemMeta().hasEnchant(Plugin.harmfulEnchantment)) {
                       int level = enchant.get(Plugin.harmfulEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.harmfulcostl * level));
                       for (int i = 0; i < (Plugin.harmfulcoste * level); i++) {
                           player.getInventory().addItem(rareessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.harmfulEnchantment);
                   }
                   // Haste refunds in common essence. Its shop caps it at level 1.
                   if (item.getItemMeta().hasEnchant(Plugin.hasteEnchantment)) {
                       int level = enchant.get(Plugin.hasteEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.hastecostl * level));
                       for (int i = 0; i < (Plugin.hastecoste * level); i++) {
                           player.getInventory().addItem(commonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.hasteEnchantment);
                   }
                   // Heavy refunds in common essence. It is an armor enchantment capped at level
                   // 1.
                   if (item.getItemMeta().hasEnchant(Plugin.heavyEnchantment)) {
                       int level = enchant.get(Plugin.heavyEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.heavycostl * level));
                       for (int i = 0; i < (Plugin.heavycoste * level); i++) {
                           player.getInventory().addItem(commonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.heavyEnchantment);
                   }
                   // Immunity refunds in legendary essence. Its chestplate-only shop allows up to
                   // level 2.
                   if (item.getItemMeta().hasEnchant(Plugin.immunityEnchantment)) {
                       int level = enchant.get(Plugin.immunityEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.immunitycostl * level));
                       for (int i = 0; i < (Plugin.immunitycoste * level); i++) {
                           player.getInventory().addItem(legendaryessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.immunityEnchantment);
                   }
                   // Last gasp refunds in mythic essence. Its chestplate-only shop allows up to
                   // level 3.
                   if (item.getItemMeta().hasEnchant(Plugin.lastgaspEnchantment)) {
                       int level = enchant.get(Plugin.lastgaspEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.lastgaspcostl * level));
                       for (int i = 0; i < (Plugin.lastgaspcoste * level); i++) {
                           player.getInventory().addItem(mythicessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.lastgaspEnchantment);
                   }
                   // Leech refunds in epic essence, the purple eliteessence stack built above. Its
                   // shop allows up to level 5.
                   if (item.getItemMeta().hasEnchant(Plugin.leechEnchantment)) {
                       int level = enchant.get(Plugin.leechEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.leechcostl * level));
                       for (int i = 0; i < (Plugin.leechcoste * level); i++) {
                           player.getInventory().addItem(eliteessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.leechEnchantment);
                   }
                   // Lightweight refunds in legendary essence. It is capped at level 1.
                   if (item.getItemMeta().hasEnchant(Plugin.lightweightEnchantment)) {
                       int level = enchant.get(Plugin.lightweightEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.lightweightcostl * level));
                       for (int i = 0; i < (Plugin.lightweightcoste * level); i++) {
                           player.getInventory().addItem(legendaryessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.lightweightEnchantment);
                   }
                   // Luck refunds in uncommon essence. Its pickaxe-only shop allows up to level 7,
                   // so at the cap the player gets seven times luckcostl levels.
                   if (item.getItemMeta().hasEnchant(Plugin.luckEnchantment)) {
                       int level = enchant.get(Plugin.luckEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.luckcostl * level));
                       for (int i = 0; i < (Plugin.luckcoste * level); i++) {
                           player.getInventory().addItem(uncommonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.luckEnchantment);
                   }
                   // Lumbering refunds in rare essence. It is an axe enchantment up to level 5.
                   if (item.getItemMeta().hasEnchant(Plugin.lumberingEnchantment)) {
                       int level = enchant.get(Plugin.lumberingEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.lumberingcostl * level));
                       for (int i = 0; i < (Plugin.lumberingcoste * level); i++) {
                           player.getInventory().addItem(rareessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.lumberingEnchantment);
                   }
                   // Obliterate refunds in common essence. Its shop allows up to level 3.
                   if (item.getItemMeta().hasEnchant(Plugin.obliterateEnchantment)) {
                       int level = enchant.get(Plugin.obliterateEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.obliteratecostl * level));
                       for (int i = 0; i < (Plugin.obliteratecoste * level); i++) {
                           player.getInventory().addItem(commonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.obliterateEnchantment);
                   }
                   // Paralysis refunds in epic essence. Its shop allows up to level 3.
                   if (item.getItemMeta().hasEnchant(Plugin.paralysisEnchantment)) {
                       int level = enchant.get(Plugin.paralysisEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.paralysiscostl * level));
                       for (int i = 0; i < (Plugin.paralysiscoste * level); i++) {
                           player.getInventory().addItem(eliteessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.paralysisEnchantment);
                   }
                   // Regeneration refunds in mythic essence. It is a chestplate enchantment up to
                   // level 2.
                   if (item.getItemMeta().hasEnchant(Plugin.regenerationEnchantment)) {
                       int level = enchant.get(Plugin.regenerationEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.regenerationcostl * level));
                       for (int i = 0; i < (Plugin.regenerationcoste * level); i++) {
                           player.getInventory().addItem(mythicessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.regenerationEnchantment);
                   }
                   // Saturation refunds in epic essence. Its level can reach 7 on swords and 5 on
                   // axes, and the refund scales with whichever level is stored.
                   if (item.getItemMeta().hasEnchant(Plugin.saturationEnchantment)) {
                       int level = enchant.get(Plugin.saturationEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.saturationcostl * level));
                       for (int i = 0; i < (Plugin.saturationcoste * level); i++) {
                           player.getInventory().addItem(eliteessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.saturationEnchantment);
                   }
                   // Smelting refunds in epic essence. It is a pickaxe enchantment up to level 3.
                   if (item.getItemMeta().hasEnchant(Plugin.smeltingEnchantment)) {
                       int level = enchant.get(Plugin.smeltingEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.smeltingcostl * level));
                       for (int i = 0; i < (Plugin.smeltingcoste * level); i++) {
                           player.getInventory().addItem(eliteessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.smeltingEnchantment);
                   }
                   // Storm refunds in mythic essence. It is a bow enchantment up to level 3.
                   if (item.getItemMeta().hasEnchant(Plugin.stormEnchantment)) {
                       int level = enchant.get(Plugin.stormEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.stormcostl * level));
                       for (int i = 0; i < (Plugin.stormcoste * level); i++) {
                           player.getInventory().addItem(mythicessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.stormEnchantment);
                   }
                   // Strength refunds in mythic essence. It is an axe enchantment capped at level
                   // 1.
                   if (item.getItemMeta().hasEnchant(Plugin.strengthEnchantment)) {
                       int level = enchant.get(Plugin.strengthEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.strengthcostl * level));
                       for (int i = 0; i < (Plugin.strengthcoste * level); i++) {
                           player.getInventory().addItem(mythicessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.strengthEnchantment);
                   }
                   // Teleportation refunds in mythic essence. It is a bow enchantment capped at
                   // level 1.
                   if (item.getItemMeta().hasEnchant(Plugin.teleportationEnchantment)) {
                       int level = enchant.get(Plugin.teleportationEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.teleportationcostl * level));
                       for (int i = 0; i < (Plugin.teleportationcoste * level); i++) {
                           player.getInventory().addItem(mythicessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.teleportationEnchantment);
                   }
                   // Timber refunds in epic essence. It is an axe enchantment capped at level 1.
                   if (item.getItemMeta().hasEnchant(Plugin.timberEnchantment)) {
                       int level = enchant.get(Plugin.timberEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.timbercostl * level));
                       for (int i = 0; i < (Plugin.timbercoste * level); i++) {
                           player.getInventory().addItem(eliteessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.timberEnchantment);
                   }
                   // Whirlwind refunds in rare essence. Its shop allows up to level 3.
                   if (item.getItemMeta().hasEnchant(Plugin.whirlwindEnchantment)) {
                       int level = enchant.get(Plugin.whirlwindEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.whirlwindcostl * level));
                       for (int i = 0; i < (Plugin.whirlwindcoste * level); i++) {
                           player.getInventory().addItem(rareessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.whirlwindEnchantment);
                   }
                   // Wrath refunds in uncommon essence. It is the last check, and its shop allows
                   // up to level 5.
                   if (item.getItemMeta().hasEnchant(Plugin.wrathEnchantment)) {
                       int level = enchant.get(Plugin.wrathEnchantment);
                       player.setLevel(player.getLevel() + (Plugin.wrathcostl * level));
                       for (int i = 0; i < (Plugin.wrathcoste * level); i++) {
                           player.getInventory().addItem(uncommonessence);
                       }
                       ItemMetaRemove.removeEnchant(Plugin.wrathEnchantment);
                   }
                   // Lore is wiped only when at least one enchantment was removed. For example, an
                   // item with one vanilla enchantment and abate at level 2 starts with 2 entries
                   // and ends with 1, so its lore is cleared. An item with only vanilla
                   // enchantments keeps its lore, because vanilla ones are never removed here.
                   if (ItemMetaRemove.getEnchants().size() < enchant.size()) {
                       // The whole lore is replaced by an empty list, so lines unrelated to these
                       // enchantments are lost as well.
                       List<String> RemoveLore = new ArrayList<>();
                       ItemMetaRemove.setLore(RemoveLore);
                   }
                   // Writes every removal and the lore change onto the clicked item in one step.
                   item.setItemMeta(ItemMetaRemove);
               }

        }

        //*******************************************************PLAYER INVENTORY

        if (event.getView().getTitle().equals(ChatColor.BLACK + player.getName() + "'s Inventory")) {
            // Essence bank view, whose title carries the player's name. Left and right clicks on
            // essence items deposit them, and clicks on the seven balance buttons withdraw them.
            event.setCancelled(true);

            // These seven lookups read the balances before any change. The arithmetic below
            // unboxes them, so CustomInventory.players must already hold an entry for each of this
            // player's seven keys before this view is used.
            Double Common = CustomInventory.players.get(player.getName() + "Common");
            Double Uncommon = CustomInventory.players.get(player.getName() + "Uncommon");
            Double Rare = CustomInventory.players.get(player.getName() + "Rare");
            Double Epic = CustomInventory.players.get(player.getName() + "Epic");
            Double Legendary = CustomInventory.players.get(player.getName() + "Legendary");
            Double Mythic = CustomInventory.players.get(player.getName() + "Mythic");
            Double Ascended = CustomInventory.players.get(player.getName() + "Ascended");
            int left = 0; // what does not fit in the inventory stays in the bank

            // The essence items are rebuilt here with the same text as in the smithy, because
            // removeItem and addItem below match on that exact name and lore.
            List<String> resourcelore = new ArrayList<>();
            ItemStack commonessence = new ItemStack(Material.GRAY_DYE,1);
            ItemMeta commonessencemeta = commonessence.getItemMeta();
            resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
            commonessencemeta.setLore(resourcelore);
            commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
            commonessence.setItemMeta(commonessencemeta);
            resourcelore.clear();

            List<String> resourcelore1 = new ArrayList<>();
            ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE,1);
            ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();
            resourcelore1.add(ChatColor.WHITE + "Used for uncommon enchantments");
            uncommonessencemeta.setLore(resourcelore1);
            uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
            uncommonessence.setItemMeta(uncommonessencemeta);
            resourcelore1.clear();

            List<String> resourcelore2 = new ArrayList<>();
            ItemStack rareessence = new ItemStack(Material.BLUE_DYE,1);
            ItemMeta rareessencemeta = rareessence.getItemMeta();
            resourcelore2.add(ChatColor.WHITE + "Used for rare enchantments");
            rareessencemeta.setLore(resourcelore2);
            rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
            rareessence.setItemMeta(rareessencemeta);
            resourcelore2.clear();

            List<String> resourcelore3 = new ArrayList<>();
            ItemStack eliteessence = new ItemStack(Material.PURPLE_DYE,1);
            ItemMeta eliteessencemeta = eliteessence.getItemMeta();
            resourcelore3.add(ChatColor.WHITE + "Used for epic enchantments");
            eliteessencemeta.setLore(resourcelore3);
            eliteessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
            eliteessence.setItemMeta(eliteessencemeta);
            resourcelore3.clear();

            List<String> resourcelore4 = new ArrayList<>();
            ItemStack legendaryessence = new ItemStack(Material.YELLOW_DYE,1);
            ItemMeta legendaryessencemeta = legendaryessence.getItemMeta();
            resourcelore4.add(ChatColor.WHITE + "Used for legendary enchantments");
            legendaryessencemeta.setLore(resourcelore4);
            legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
            legendaryessence.setItemMeta(legendaryessencemeta);
            resourcelore4.clear();

            List<String> resourcelore5 = new ArrayList<>();
            ItemStack mythicessence = new ItemStack(Material.RED_DYE,1);
            ItemMeta mythicessencemeta = mythicessence.getItemMeta();
            resourcelore5.add(ChatColor.WHITE + "Used for mythic enchantments");
            mythicessencemeta.setLore(resourcelore5);
            mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
            mythicessence.setItemMeta(mythicessencemeta);
            resourcelore5.clear();

            List<String> resourcelore6 = new ArrayList<>();
            ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE,1);
            ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();
            resourcelore6.add(ChatColor.WHITE + "Used for ascended enchantments");
            ascendedessencemeta.setLore(resourcelore6);
            ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
            ascendedessence.setItemMeta(ascendedessencemeta);
            resourcelore6.clear();

            // The null and meta check comes after the balances and essence items are built, so
            // those are prepared even for clicks that end here.
            if (item == null || !item.hasItemMeta()) {
                return;
            }

            // Leaves the bank for the main menu.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
                player.closeInventory();
                CustomInventory.MainInventory(player);
            }

            // Deposit of common essence. The click must be on an item whose name is exactly the
            // gray "Common essence", in either inventory of the view.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Common essence")) {

                // A left click banks one essence. removeItem takes one matching item from anywhere
                // in the player's inventory, not necessarily from the clicked slot.
                if (event.getClick() == ClickType.LEFT) {
                    player.getInventory().removeItem(commonessence);
                    // Balance goes up by exactly one, so 10.0 becomes 11.0.
                    CustomInventory.players.put(player.getName() + "Common", Common + 1);
                    // The view is closed and rebuilt so the balance button shows the new count.
                    // The withdrawal tests below compare against that count in the button's name.
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                } else if (event.getClick() == ClickType.RIGHT) {
                    // A right click banks the whole clicked stack: one removeItem call per item in
                    // it, so a stack of 20 takes 20 calls.
                    for (int i = 0; i < item.getAmount(); i++) {
                        player.getInventory().removeItem(commonessence);
                    }
                    // The balance rises by the clicked stack's amount, read after the loop, so a
                    // stack of 20 on a balance of 5.0 gives 25.0.
                    CustomInventory.players.put(player.getName() + "Common", Common + item.getAmount());
                    // Reopened for the same reason as after a single deposit: the displayed
                    // balance has to match the stored one.
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                }
            }

            // Uncommon deposit works the same way as common, with green dye and the "Uncommon"
            // key.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Uncommon essence")) {

                if (event.getClick() == ClickType.LEFT) {
                    player.getInventory().removeItem(uncommonessence);
                    CustomInventory.players.put(player.getName() + "Uncommon", Uncommon + 1);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                } else if (event.getClick() == ClickType.RIGHT) {
                    for (int i = 0; i < item.getAmount(); i++) {
                        player.getInventory().removeItem(uncommonessence);
                    }
                    CustomInventory.players.put(player.getName() + "Uncommon", Uncommon + item.getAmount());
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                }
            }

            // Rare deposit, blue dye and the "Rare" key. Left takes one, right takes as many as
            // the clicked stack holds.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Rare essence")) {

                if (event.getClick() == ClickType.LEFT) {
                    player.getInventory().removeItem(rareessence);
                    CustomInventory.players.put(player.getName() + "Rare", Rare + 1);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                } else if (event.getClick() == ClickType.RIGHT) {
                    for (int i = 0; i < item.getAmount(); i++) {
                        player.getInventory().removeItem(rareessence);
                    }
                    CustomInventory.players.put(player.getName() + "Rare", Rare + item.getAmount());
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                }
            }

            // Epic deposit uses the purple eliteessence stack and the "Epic" key.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Epic essence")) {

                if (event.getClick() == ClickType.LEFT) {
                    player.getInventory().removeItem(eliteessence);
                    CustomInventory.players.put(player.getName() + "Epic", Epic + 1);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                } else if (event.getClick() == ClickType.RIGHT) {
                    for (int i = 0; i < item.getAmount(); i++) {
                        player.getInventory().removeItem(eliteessence);
                    }
                    CustomInventory.players.put(player.getName() + "Epic", Epic + item.getAmount());
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                }
            }

            // Legendary deposit, yellow dye with a gold name and the "Legendary" key.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Legendary essence")) {

                if (event.getClick() == ClickType.LEFT) {
                    player.getInventory().removeItem(legendaryessence);
                    CustomInventory.players.put(player.getName() + "Legendary", Legendary + 1);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                } else if (event.getClick() == ClickType.RIGHT) {
                    for (int i = 0; i < item.getAmount(); i++) {
                        player.getInventory().removeItem(legendaryessence);
                    }
                    CustomInventory.players.put(player.getName() + "Legendary", Legendary + item.getAmount());
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                }
            }

            // Mythic deposit, red dye and the "Mythic" key.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Mythic essence")) {

                if (event.getClick() == ClickType.LEFT) {
                    player.getInventory().removeItem(mythicessence);
                    CustomInventory.players.put(player.getName() + "Mythic", Mythic + 1);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                } else if (event.getClick() == ClickType.RIGHT) {
                    for (int i = 0; i < item.getAmount(); i++) {
                        player.getInventory().removeItem(mythicessence);
                    }
                    CustomInventory.players.put(player.getName() + "Mythic", Mythic + item.getAmount());
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                }
            }

            // Ascended deposit, white dye and the "Ascended" key. This is the last deposit type.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Ascended essence")) {

                if (event.getClick() == ClickType.LEFT) {
                    player.getInventory().removeItem(ascendedessence);
                    CustomInventory.players.put(player.getName() + "Ascended", Ascended + 1);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                } else if (event.getClick() == ClickType.RIGHT) {
                    for (int i = 0; i < item.getAmount(); i++) {
                        player.getInventory().removeItem(ascendedessence);
                    }
                    CustomInventory.players.put(player.getName() + "Ascended", Ascended + item.getAmount());
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);
                }
            }


            // Withdrawal button for common essence. Its name must end with the current balance as
            // Java prints a Double, so 12.0 appears as "12.0". A button built from an older
            // balance no longer matches, and a balance below 1 ignores the click.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + player.getName() + "'s Common Essence: " + CustomInventory.players.get(player.getName() + "Common")) && CustomInventory.players.get(player.getName() + "Common") >= 1) {

                // A left click withdraws one essence.
                if (event.getClick() == ClickType.LEFT) {
                    // addItem with one item returns an empty map when it fits and a one-entry map
                    // when it does not, so left becomes 1 only if the inventory was full.
                    left += player.getInventory().addItem(commonessence).size();
                    // For example, with a balance of 5.0 and room in the inventory, 5.0 becomes
                    // 4.0; with a full inventory, left is 1 and the balance stays 5.0.
                    CustomInventory.players.put(player.getName() + "Common", Common - 1 + left);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);

                } else if (event.getClick() == ClickType.RIGHT) {
                    // A right click withdraws a full stack of 64 when the balance allows it,
                    // otherwise everything in the bank.
                    if (CustomInventory.players.get(player.getName() + "Common") >= 64) {
                        // Each of the 64 attempts adds one item, and left counts the ones that
                        // found no space.
                        for (int i = 0; i < 64; i++) {
                            left += player.getInventory().addItem(commonessence).size();
                        }
                        // For example, with a balance of 100.0 and room for only 50, left is 14
                        // and the balance becomes 100 - 64 + 14 = 50.0.
                        CustomInventory.players.put(player.getName() + "Common", Common - 64 + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    } else if (CustomInventory.players.get(player.getName() + "Common") < 64) {
                        // The loop bound is read from the map on every iteration. The map does not
                        // change inside the loop, so it runs once per whole unit of balance.
                        for (int i = 0; i < CustomInventory.players.get(player.getName() + "Common"); i++) {
                            left += player.getInventory().addItem(commonessence).size();
                        }
                        // Common and the fresh map value are the same balance, so this works out
                        // to just left: with 10.0 banked and room for 7, the new balance is 3.0.
                        CustomInventory.players.put(player.getName() + "Common", Common - CustomInventory.players.get(player.getName() + "Common") + left);
                        // Closing and rebuilding refreshes the balance shown on the button.
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    }
                }
            }

            // Uncommon withdrawal follows the same rules as common: exact name with the current
            // balance, and nothing happens below 1.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + player.getName() + "'s Uncommon Essence: " + CustomInventory.players.get(player.getName() + "Uncommon")) && CustomInventory.players.get(player.getName() + "Uncommon") >= 1) {

                if (event.getClick() == ClickType.LEFT) {
                    // One green essence is tried, and a failed add keeps the unit in the bank.
                    left += player.getInventory().addItem(uncommonessence).size();
                    CustomInventory.players.put(player.getName() + "Uncommon", Uncommon - 1 + left);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);

                } else if (event.getClick() == ClickType.RIGHT) {
                    // Stack withdrawal of 64, or of the whole balance when it is smaller.
                    if (CustomInventory.players.get(player.getName() + "Uncommon") >= 64) {
                        for (int i = 0; i < 64; i++) {
                            left += player.getInventory().addItem(uncommonessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Uncommon", Uncommon - 64 + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    } else if (CustomInventory.players.get(player.getName() + "Uncommon") < 64) {
                        for (int i = 0; i < CustomInventory.players.get(player.getName() + "Uncommon"); i++) {
                            left += player.getInventory().addItem(uncommonessence).size();
                        }
                        // Ends as just the leftovers, the same way as the common branch.
                        CustomInventory.players.put(player.getName() + "Uncommon", Uncommon - CustomInventory.players.get(player.getName() + "Uncommon") + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    }
                }

            }

            // Rare withdrawal: blue name, "Rare" key, one on left click and up to 64 on right
            // click.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + player.getName() + "'s Rare Essence: " + CustomInventory.players.get(player.getName() + "Rare")) && CustomInventory.players.get(player.getName() + "Rare") >= 1) {

                if (event.getClick() == ClickType.LEFT) {
                    left += player.getInventory().addItem(rareessence).size();
                    CustomInventory.players.put(player.getName() + "Rare", Rare - 1 + left);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);

                } else if (event.getClick() == ClickType.RIGHT) {

                    // With 70.0 banked and a free inventory, the balance drops to 6.0.
                    if (CustomInventory.players.get(player.getName() + "Rare") >= 64) {
                        for (int i = 0; i < 64; i++) {
                            left += player.getInventory().addItem(rareessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Rare", Rare - 64 + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    } else if (CustomInventory.players.get(player.getName() + "Rare") < 64) {
                        for (int i = 0; i < CustomInventory.players.get(player.getName() + "Rare"); i++) {
                            left += player.getInventory().addItem(rareessence).size();
                        }
                        // With 30.0 banked and room for all 30, the balance becomes 0.0, and the
                        // button below 1 then ignores clicks.
                        CustomInventory.players.put(player.getName() + "Rare", Rare - CustomInventory.players.get(player.getName() + "Rare") + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    }
                }

            }

            // Epic withdrawal: dark purple name, "Epic" key, paying out the purple eliteessence
            // item.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + player.getName() + "'s Epic Essence: " + CustomInventory.players.get(player.getName() + "Epic")) && CustomInventory.players.get(player.getName() + "Epic") >= 1) {

                if (event.getClick() == ClickType.LEFT) {
                    left += player.getInventory().addItem(eliteessence).size();
                    CustomInventory.players.put(player.getName() + "Epic", Epic - 1 + left);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);

                } else if (event.getClick() == ClickType.RIGHT) {

                    // The 64 cap mirrors one full stack of dye.
                    if (CustomInventory.players.get(player.getName() + "Epic") >= 64) {
                        for (int i = 0; i < 64; i++) {
                            left += player.getInventory().addItem(eliteessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Epic", Epic - 64 + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    } else if (CustomInventory.players.get(player.getName() + "Epic") < 64) {
                        for (int i = 0; i < CustomInventory.players.get(player.getName() + "Epic"); i++) {
                            left += player.getInventory().addItem(eliteessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Epic", Epic - CustomInventory.players.get(player.getName() + "Epic") + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    }
                }

            }

            // Legendary withdrawal: gold name, "Legendary" key, yellow dye items.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + player.getName() + "'s Legendary Essence: " + CustomInventory.players.get(player.getName() + "Legendary")) && CustomInventory.players.get(player.getName() + "Legendary") >= 1) {

                if (event.getClick() == ClickType.LEFT) {
                    left += player.getInventory().addItem(legendaryessence).size();
                    CustomInventory.players.put(player.getName() + "Legendary", Legendary - 1 + left);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);

                } else if (event.getClick() == ClickType.RIGHT) {

                    // Same 64-or-all rule as the other tiers.
                    if (CustomInventory.players.get(player.getName() + "Legendary") >= 64) {
                        for (int i = 0; i < 64; i++) {
                            left += player.getInventory().addItem(legendaryessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Legendary", Legendary - 64 + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    } else if (CustomInventory.players.get(player.getName() + "Legendary") < 64) {
                        for (int i = 0; i < CustomInventory.players.get(player.getName() + "Legendary"); i++) {
                            left += player.getInventory().addItem(legendaryessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Legendary", Legendary - CustomInventory.players.get(player.getName() + "Legendary") + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    }
                }

            }

            // Mythic withdrawal: red name, "Mythic" key, red dye items.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + player.getName() + "'s Mythic Essence: " + CustomInventory.players.get(player.getName() + "Mythic")) && CustomInventory.players.get(player.getName() + "Mythic") >= 1) {

                if (event.getClick() == ClickType.LEFT) {
                    left += player.getInventory().addItem(mythicessence).size();
                    CustomInventory.players.put(player.getName() + "Mythic", Mythic - 1 + left);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);

                } else if (event.getClick() == ClickType.RIGHT) {

                    // Same 64-or-all rule.
                    if (CustomInventory.players.get(player.getName() + "Mythic") >= 64) {
                        for (int i = 0; i < 64; i++) {
                            left += player.getInventory().addItem(mythicessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Mythic", Mythic - 64 + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    } else if (CustomInventory.players.get(player.getName() + "Mythic") < 64) {
                        for (int i = 0; i < CustomInventory.players.get(player.getName() + "Mythic"); i++) {
                            left += player.getInventory().addItem(mythicessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Mythic", Mythic - CustomInventory.players.get(player.getName() + "Mythic") + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    }
                }

            }

            // Ascended withdrawal: white name, "Ascended" key, white dye items. This is the last
            // withdrawal type.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + player.getName() + "'s Ascended Essence: " + CustomInventory.players.get(player.getName() + "Ascended")) && CustomInventory.players.get(player.getName() + "Ascended") >= 1) {

                if (event.getClick() == ClickType.LEFT) {
                    left += player.getInventory().addItem(ascendedessence).size();
                    CustomInventory.players.put(player.getName() + "Ascended", Ascended - 1 + left);
                    player.closeInventory();
                    CustomInventory.PlayerInventory(player);

                } else if (event.getClick() == ClickType.RIGHT) {

                    // Same 64-or-all rule. The leftovers stay in the bank through the left
                    // counter.
                    if (CustomInventory.players.get(player.getName() + "Ascended") >= 64) {
                        for (int i = 0; i < 64; i++) {
                            left += player.getInventory().addItem(ascendedessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Ascended", Ascended - 64 + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    } else if (CustomInventory.players.get(player.getName() + "Ascended") < 64) {
                        for (int i = 0; i < CustomInventory.players.get(player.getName() + "Ascended"); i++) {
                            left += player.getInventory().addItem(ascendedessence).size();
                        }
                        CustomInventory.players.put(player.getName() + "Ascended", Ascended - CustomInventory.players.get(player.getName() + "Ascended") + left);
                        player.closeInventory();
                        CustomInventory.PlayerInventory(player);
                    }
                }

            }

        }

        //*************************************************COMMON ENCHANTMENTS INVENTORY

        if (event.getView().getTitle().equals(ChatColor.GRAY + "Common Enchantments")) {
            // Common shop. Each button raises one common-tier enchantment on the main-hand item by
            // one level, paid in XP levels and common essence.
            event.setCancelled(true);

            // Items without meta, including empty slots, carry no button name and are ignored
            // after cancelling.
            if (item == null || !item.hasItemMeta()) {
                return;
            }

        // The common essence is rebuilt with the exact bank and smithy text, because
        // containsAtLeast and removeItem only count stacks that match it apart from amount.
        List<String> resourcelore = new ArrayList<>();
        ItemStack commonessence = new ItemStack(Material.GRAY_DYE,1);
        ItemMeta commonessencemeta = commonessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
        commonessencemeta.setLore(resourcelore);
        commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
        commonessence.setItemMeta(commonessencemeta);
        resourcelore.clear();

            // Glow button. The button's gray name is the color code followed by Plugin.glowname.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.glowname)) {
                // Grouping is (sword and below 1) or (axe and below 1). Any material ending in
                // "SWORD" or "_AXE" qualifies, and a pickaxe does not end in "_AXE". A level below
                // 1 means glow can be bought only once.
                if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.glowsEnchantment) < 1 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.glowsEnchantment) < 1) {
                    // Levels are checked before essence, so a player short on both gets only the
                    // levels message.
                    if (player.getLevel() >= Plugin.glowcostl) {
                        // Counts matching essence across the whole inventory, so several partial
                        // stacks together can pay the cost.
                        if (player.getInventory().containsAtLeast(commonessence, Plugin.glowcoste)) {
                            // Removes the cost one item per call, after the check above has
                            // confirmed there are enough.
                            for (int i = 0; i < Plugin.glowcoste; i++) {
                                player.getInventory().removeItem(commonessence);
                            }
                            // Levels are taken only after the essence removal, so a failed essence
                            // check leaves the player's levels untouched.
                            player.setLevel(player.getLevel() - Plugin.glowcostl);
                            // New level is the current level plus one, where a missing enchantment
                            // reads as 0, so a first purchase gives level 1.
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.glowsEnchantment) + 1;
                            // The unsafe variant allows custom enchantments and levels beyond
                            // vanilla limits. The item's own enchantment cap comes from the type
                            // check above.
                            iteminhand.addUnsafeEnchantment(Plugin.glowsEnchantment, level);
                            // Meta is read after the enchantment is added, so the meta written
                            // back already includes the new level.
                            ItemMeta meta = iteminhand.getItemMeta();
                            // Starts a fresh lore list when the item has none.
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            // Drops the line for the previous level, for example "Glow 1" when
                            // moving to 2. On a first purchase it looks for level 0, which is not
                            // there, so nothing is removed.
                            lore.remove(ChatColor.GRAY + Plugin.glowname + " " + (level - 1));
                            // The new line goes at the end of the lore, after any other lines.
                            lore.add(ChatColor.GRAY + Plugin.glowname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            // The shop closes only on success or on a wrong item. The two shortage
                            // messages leave it open so the player can try another button.
                            player.closeInventory();
                        } else {
                            // Not enough matching essence. Nothing has been charged at this point.
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        // Not enough XP levels. Neither levels nor essence have been taken.
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    // Sent both for a wrong item type and for an enchantment already at its cap,
                    // and the type printed is the held material.
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Obliterate: sword or axe up to level 3, common essence.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.obliteratename)) {

                // A level below 3 allows the third purchase, which brings the enchantment to 3.
                if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.obliterateEnchantment) < 3 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.obliterateEnchantment) < 3) {
                    if (player.getLevel() >= Plugin.obliteratecostl) {
                        if (player.getInventory().containsAtLeast(commonessence, Plugin.obliteratecoste)) {
                            for (int i = 0; i < Plugin.obliteratecoste; i++) {
                                player.getInventory().removeItem(commonessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.obliteratecostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.obliterateEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.obliterateEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            // Moving from 2 to 3 removes the "2" line and adds the "3" line in
                            // gray.
                            lore.remove(ChatColor.GRAY + Plugin.obliteratename + " " + (level - 1));
                            lore.add(ChatColor.GRAY + Plugin.obliteratename + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Confusion: helmets only, up to level 3.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.confusionname)) {

                // Any material ending in "HELMET" qualifies.
                if (iteminhand.getType().name().endsWith("HELMET") && iteminhand.getItemMeta().getEnchantLevel(Plugin.confusionEnchantment) < 3) {
                    if (player.getLevel() >= Plugin.confusioncostl) {
                        if (player.getInventory().containsAtLeast(commonessence, Plugin.confusioncoste)) {
                            for (int i = 0; i < Plugin.confusioncoste; i++) {
                                player.getInventory().removeItem(commonessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.confusioncostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.confusionEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.confusionEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GRAY + Plugin.confusionname + " " + (level - 1));
                            lore.add(ChatColor.GRAY + Plugin.confusionname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Experience: axe or shovel, up to level 5.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.experiencename)) {

                // The suffix "AXE" without an underscore also matches pickaxes, so this
                // enchantment can go on axes, pickaxes and shovels.
                if (iteminhand.getType().name().endsWith("AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.experienceEnchantment) < 5 || iteminhand.getType().name().endsWith("SHOVEL") && iteminhand.getItemMeta().getEnchantLevel(Plugin.experienceEnchantment) < 5) {
                    if (player.getLevel() >= Plugin.experiencecostl) {
                        if (player.getInventory().containsAtLeast(commonessence, Plugin.experiencecoste)) {
                            for (int i = 0; i < Plugin.experiencecoste; i++) {
                                player.getInventory().removeItem(commonessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.experiencecostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.experienceEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.experienceEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            // Lore lines use the same gray prefix as the button. The lines must
                            // match exactly for the old level's line to be removed.
                            lore.remove(ChatColor.GRAY + Plugin.experiencename + " " + (level - 1));
                            lore.add(ChatColor.GRAY + Plugin.experiencename + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Haste: axe, pickaxe or shovel, bought once.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.hastename)) {

                // Uses the same "AXE" or "SHOVEL" suffix test as experience, with a cap of level
                // 1.
                if (iteminhand.getType().name().endsWith("AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.hasteEnchantment) < 1 || iteminhand.getType().name().endsWith("SHOVEL") && iteminhand.getItemMeta().getEnchantLevel(Plugin.hasteEnchantment) < 1) {
                    if (player.getLevel() >= Plugin.hastecostl) {
                        if (player.getInventory().containsAtLeast(commonessence, Plugin.hastecoste)) {
                            for (int i = 0; i < Plugin.hastecoste; i++) {
                                player.getInventory().removeItem(commonessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.hastecostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.hasteEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.hasteEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GRAY + Plugin.hastename + " " + (level - 1));
                            lore.add(ChatColor.GRAY + Plugin.hastename + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Heavy: any armor piece, bought once.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.heavyname)) {

                // Four (type and below 1) pairs joined by or: helmets, chestplates, leggings and
                // boots.
                if (iteminhand.getType().name().endsWith("HELMET") && iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) < 1 || iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) < 1 || iteminhand.getType().name().endsWith("LEGGINGS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) < 1 || iteminhand.getType().name().endsWith("BOOTS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) < 1) {
                    if (player.getLevel() >= Plugin.heavycostl) {
                        if (player.getInventory().containsAtLeast(commonessence, Plugin.heavycoste)) {
                            for (int i = 0; i < Plugin.heavycoste; i++) {
                                player.getInventory().removeItem(commonessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.heavycostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.heavyEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GRAY + Plugin.heavyname + " " + (level - 1));
                            lore.add(ChatColor.GRAY + Plugin.heavyname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }


            // In the tier shops the return button goes back to the class list, not the main menu.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
                player.closeInventory();
                CustomInventory.ClassesInventory(player);
            }

            // Hardened: pickaxes only, up to level 7.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.hardenedname)) {

                // Below 7 allows the seventh purchase. A level 7 pickaxe gets the "can't apply"
                // message.
                if (iteminhand.getType().name().endsWith("PICKAXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.hardenedEnchantment) < 7) {
                    if (player.getLevel() >= Plugin.hardenedcostl) {
                        if (player.getInventory().containsAtLeast(commonessence, Plugin.hardenedcoste)) {
                            for (int i = 0; i < Plugin.hardenedcoste; i++) {
                                player.getInventory().removeItem(commonessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.hardenedcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.hardenedEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.hardenedEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GRAY + Plugin.hardenedname + " " + (level - 1));
                            lore.add(ChatColor.GRAY + Plugin.hardenedname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
                player.closeInventory();
                CustomInventory.ClassesInventory(player);
            }
        }

        //*******************************************************UNCOMMON ENCHANTMENTS INVENTORY
    if (event.getView().getTitle().equals(ChatColor.GREEN + "Uncommon Enchantments")) {
        // Uncommon shop. It works like the common shop but charges green uncommon essence, and its
        // lore lines are green.
        event.setCancelled(true);

        // Same guard as in the other shops: cancel, then ignore slots without meta.
        if (item == null || !item.hasItemMeta()) {
            return;
        }

        // Rebuilt uncommon essence that must match the bank's item exactly for the essence check
        // to count it.
        List<String> resourcelore = new ArrayList<>();
        ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE,1);
        ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for uncommon enchantments");
        uncommonessencemeta.setLore(resourcelore);
        uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
        uncommonessence.setItemMeta(uncommonessencemeta);
        resourcelore.clear();

        // Abate: sword or axe, up to level 3.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.abatename)) {

            // (sword and below 3) or (axe and below 3), so a level 2 axe may buy level 3.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.abateEnchantment) < 3 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.abateEnchantment) < 3) {
                if (player.getLevel() >= Plugin.abatecostl) {
                    if (player.getInventory().containsAtLeast(uncommonessence, Plugin.abatecoste)) {
                        for (int i = 0; i < Plugin.abatecoste; i++) {
                            player.getInventory().removeItem(uncommonessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.abatecostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.abateEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.abateEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        // The lore color here is green, the same as the button name, so the
                        // previous line can be found and removed.
                        lore.remove(ChatColor.GREEN + Plugin.abatename + " " + (level - 1));
                        lore.add(ChatColor.GREEN + Plugin.abatename + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Damage control: any armor piece, up to level 5.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.damagecontrolname)) {

            // All four armor suffixes share the cap of 5.
            if (iteminhand.getType().name().endsWith("HELMET") && iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) < 5 || iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) < 5 || iteminhand.getType().name().endsWith("LEGGINGS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) < 5 || iteminhand.getType().name().endsWith("BOOTS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) < 5) {
                if (player.getLevel() >= Plugin.damagecontrolcostl) {
                    if (player.getInventory().containsAtLeast(uncommonessence, Plugin.damagecontrolcoste)) {
                        for (int i = 0; i < Plugin.damagecontrolcoste; i++) {
                            player.getInventory().removeItem(uncommonessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.damagecontrolcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.damagecontrolEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        // For example, a chestplate going from 4 to 5 loses its "4" line and gains
                        // a "5" line.
                        lore.remove(ChatColor.GREEN + Plugin.damagecontrolname + " " + (level - 1));
                        lore.add(ChatColor.GREEN + Plugin.damagecontrolname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Counter: sword or axe, bought once.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.countername)) {

            // A level below 1 means the item does not have it yet.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.counterEnchantment) < 1 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.counterEnchantment) < 1) {
                if (player.getLevel() >= Plugin.countercostl) {
                    if (player.getInventory().containsAtLeast(uncommonessence, Plugin.countercoste)) {
                        for (int i = 0; i < Plugin.countercoste; i++) {
                            player.getInventory().removeItem(uncommonessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.countercostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.counterEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.counterEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.GREEN + Plugin.countername + " " + (level - 1));
                        lore.add(ChatColor.GREEN + Plugin.countername + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Wrath: sword or axe, up to level 5.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.wrathname)) {

            // Both weapon types share the cap of 5.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.wrathEnchantment) < 5 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.wrathEnchantment) < 5) {
                if (player.getLevel() >= Plugin.wrathcostl) {
                    if (player.getInventory().containsAtLeast(uncommonessence, Plugin.wrathcoste)) {
                        for (int i = 0; i < Plugin.wrathcoste; i++) {
                            player.getInventory().removeItem(uncommonessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.wrathcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.wrathEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.wrathEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.GREEN + Plugin.wrathname + " " + (level - 1));
                        lore.add(ChatColor.GREEN + Plugin.wrathname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }


        // Luck: pickaxes only, up to level 7.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.luckname)) {

            // Only "PICKAXE" qualifies, so plain axes are refused here.
            if (iteminhand.getType().name().endsWith("PICKAXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.luckEnchantment) < 7) {
                if (player.getLevel() >= Plugin.luckcostl) {
                    if (player.getInventory().containsAtLeast(uncommonessence, Plugin.luckcoste)) {
                        for (int i = 0; i < Plugin.luckcoste; i++) {
                            player.getInventory().removeItem(uncommonessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.luckcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.luckEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.luckEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        // The previous level's line is removed before the new one is appended, so
                        // the item shows one luck line at a time.
                        lore.remove(ChatColor.GREEN + Plugin.luckname + " " + (level-1));
                        lore.add(ChatColor.GREEN + Plugin.luckname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Back to the class list.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
            player.closeInventory();
            CustomInventory.ClassesInventory(player);
        }

    }

//*****************************************************************RARE ENCHANTMENTS INVENTORY

    if (event.getView().getTitle().equals(ChatColor.BLUE + "Rare Enchantments")) {
        // Rare shop. It charges blue rare essence and writes blue lore lines.
        event.setCancelled(true);

        // Cancel first, then ignore slots without meta.
        if (item == null || !item.hasItemMeta()) {
            return;
        }

        // Rare essence rebuilt with the exact name and lore, so that matching stacks are counted
        // and removed.
        List<String> resourcelore = new ArrayList<>();
        ItemStack rareessence = new ItemStack(Material.BLUE_DYE,1);
        ItemMeta rareessencemeta = rareessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for rare enchantments");
        rareessencemeta.setLore(resourcelore);
        rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
        rareessence.setItemMeta(rareessencemeta);
        resourcelore.clear();

        // Lumbering: axes only, up to level 5.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.lumberingname)) {
            // The "_AXE" suffix excludes pickaxes.
            if (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.lumberingEnchantment) < 5) {
                if (player.getLevel() >= Plugin.lumberingcostl) {
                    if (player.getInventory().containsAtLeast(rareessence, Plugin.lumberingcoste)) {
                        for (int i = 0; i < Plugin.lumberingcoste; i++) {
                            player.getInventory().removeItem(rareessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.lumberingcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.lumberingEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.lumberingEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.BLUE + Plugin.lumberingname + " " + (level - 1));
                        lore.add(ChatColor.BLUE + Plugin.lumberingname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Harmful: sword or axe, up to level 5.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.harmfulname)) {

            // Same sword-or-axe grouping as in the other weapon enchantments.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.harmfulEnchantment) < 5 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.harmfulEnchantment) < 5) {
                if (player.getLevel() >= Plugin.harmfulcostl) {
                    if (player.getInventory().containsAtLeast(rareessence, Plugin.harmfulcoste)) {
                        for (int i = 0; i < Plugin.harmfulcoste; i++) {
                            player.getInventory().removeItem(rareessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.harmfulcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.harmfulEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.harmfulEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.BLUE + Plugin.harmfulname + " " + (level - 1));
                        lore.add(ChatColor.BLUE + Plugin.harmfulname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }
        }

        // Bunny: boots only, up to level 3.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.bunnyname)) {
            // Any material ending in "BOOTS" qualifies.
            if (iteminhand.getType().name().endsWith("BOOTS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.bunnyEnchantment) < 3) {
                if (player.getLevel() >= Plugin.bunnycostl) {
                    if (player.getInventory().containsAtLeast(rareessence, Plugin.bunnycoste)) {
                        for (int i = 0; i < Plugin.bunnycoste; i++) {
                            player.getInventory().removeItem(rareessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.bunnycostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.bunnyEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.bunnyEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.BLUE + Plugin.bunnyname + " " + (level - 1));
                        lore.add(ChatColor.BLUE + Plugin.bunnyname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Whirlwind: sword or axe, up to level 3.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.whirlwindname)) {

            // Each weapon type has the same cap of 3.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.whirlwindEnchantment) < 3 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.whirlwindEnchantment) < 3) {
                if (player.getLevel() >= Plugin.whirlwindcostl) {
                    if (player.getInventory().containsAtLeast(rareessence, Plugin.whirlwindcoste)) {
                        for (int i = 0; i < Plugin.whirlwindcoste; i++) {
                            player.getInventory().removeItem(rareessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.whirlwindcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.whirlwindEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.whirlwindEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.BLUE + Plugin.whirlwindname + " " + (level - 1));
                        lore.add(ChatColor.BLUE + Plugin.whirlwindname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Chipping: sword or axe, bought once.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.chippingname)) {

            // A level below 1 admits only items without chipping.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.chippingEnchantment) < 1 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.chippingEnchantment) < 1) {
                if (player.getLevel() >= Plugin.chippingcostl) {
                    if (player.getInventory().containsAtLeast(rareessence, Plugin.chippingcoste)) {
                        for (int i = 0; i < Plugin.chippingcoste; i++) {
                            player.getInventory().removeItem(rareessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.chippingcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.chippingEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.chippingEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.BLUE + Plugin.chippingname + " " + (level - 1));
                        lore.add(ChatColor.BLUE + Plugin.chippingname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Back to the class list.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
            player.closeInventory();
            CustomInventory.ClassesInventory(player);
        }

    }

//***********************************************************EPIC ENCHANTMENTS INVENTORY

    if (event.getView().getTitle().equals(ChatColor.DARK_PURPLE + "Epic Enchantments")) {
        // Epic shop. It charges purple epic essence, while its lore lines use light purple and its
        // buttons dark purple.
        event.setCancelled(true);

        // Cancel, then ignore slots without meta.
        if (item == null || !item.hasItemMeta()) {
            return;
        }

        // The epic essence item held in eliteessence must match the bank's purple dye item
        // exactly.
        List<String> resourcelore = new ArrayList<>();
        ItemStack eliteessence = new ItemStack(Material.PURPLE_DYE,1);
        ItemMeta eliteessencemeta = eliteessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for epic enchantments");
        eliteessencemeta.setLore(resourcelore);
        eliteessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
        eliteessence.setItemMeta(eliteessencemeta);
        resourcelore.clear();

        // Paralysis: sword or axe, up to level 3.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.paralysisname)) {

            // Below 3 on either weapon type allows one more level.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.paralysisEnchantment) < 3 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.paralysisEnchantment) < 3) {
                if (player.getLevel() >= Plugin.paralysiscostl) {
                    if (player.getInventory().containsAtLeast(eliteessence, Plugin.paralysiscoste)) {
                        for (int i = 0; i < Plugin.paralysiscoste; i++) {
                            player.getInventory().removeItem(eliteessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.paralysiscostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.paralysisEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.paralysisEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        // Lore lines here are light purple, unlike the dark purple button name, so
                        // a lore line has to be searched for with the light purple prefix.
                        lore.remove(ChatColor.LIGHT_PURPLE + Plugin.paralysisname + " " + (level - 1));
                        lore.add(ChatColor.LIGHT_PURPLE + Plugin.paralysisname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Smelting: pickaxes only, up to level 3.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.smeltingname)) {

            // Only materials ending in "PICKAXE" qualify.
            if (iteminhand.getType().name().endsWith("PICKAXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.smeltingEnchantment) < 3) {
                if (player.getLevel() >= Plugin.smeltingcostl) {
                    if (player.getInventory().containsAtLeast(eliteessence, Plugin.smeltingcoste)) {
                        for (int i = 0; i < Plugin.smeltingcoste; i++) {
                            player.getInventory().removeItem(eliteessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.smeltingcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.smeltingEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.smeltingEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.LIGHT_PURPLE + Plugin.smeltingname + " " + (level - 1));
                        lore.add(ChatColor.LIGHT_PURPLE + Plugin.smeltingname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Timber: axes only, bought once.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.timbername)) {

            // The "_AXE" suffix excludes pickaxes, and the cap is level 1.
            if (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.timberEnchantment) < 1) {
                if (player.getLevel() >= Plugin.timbercostl) {
                    if (player.getInventory().containsAtLeast(eliteessence, Plugin.timbercoste)) {
                        for (int i = 0; i < Plugin.timbercoste; i++) {
                            player.getInventory().removeItem(eliteessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.timbercostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.timberEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.timberEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.LIGHT_PURPLE + Plugin.timbername + " " + (level - 1));
                        lore.add(ChatColor.LIGHT_PURPLE + Plugin.timbername + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Leech: sword or axe, up to level 5.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.leechname)) {

            // Both weapon types share the cap of 5.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.leechEnchantment) < 5 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.leechEnchantment) < 5) {
                if (player.getLevel() >= Plugin.leechcostl) {
                    if (player.getInventory().containsAtLeast(eliteessence, Plugin.leechcoste)) {
                        for (int i = 0; i < Plugin.leechcoste; i++) {
                            player.getInventory().removeItem(eliteessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.leechcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.leechEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.leechEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.LIGHT_PURPLE + Plugin.leechname + " " + (level - 1));
                        lore.add(ChatColor.LIGHT_PURPLE + Plugin.leechname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Saturation: sword or axe, with different caps for each.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.saturationname)) {

            // A sword may reach level 7 and an axe only level 5, so a level 5 axe is refused while
            // a level 5 sword is not.
            if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.saturationEnchantment) < 7 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.saturationEnchantment) < 5) {
                if (player.getLevel() >= Plugin.saturationcostl) {
                    if (player.getInventory().containsAtLeast(eliteessence, Plugin.saturationcoste)) {
                        for (int i = 0; i < Plugin.saturationcoste; i++) {
                            player.getInventory().removeItem(eliteessence);
                        }
                        player.setLevel(player.getLevel() - Plugin.saturationcostl);
                        int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.saturationEnchantment) + 1;
                        iteminhand.addUnsafeEnchantment(Plugin.saturationEnchantment, level);
                        ItemMeta meta = iteminhand.getItemMeta();
                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                        lore.remove(ChatColor.LIGHT_PURPLE + Plugin.saturationname + " " + (level - 1));
                        lore.add(ChatColor.LIGHT_PURPLE + Plugin.saturationname + " " + level);
                        meta.setLore(lore);
                        iteminhand.setItemMeta(meta);
                        player.closeInventory();
                    } else {
                        player.sendMessage("You don't have enough essence");
                    }
                } else {
                    player.sendMessage("You don't have enough levels");
                }
            } else {
                player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                player.closeInventory();
            }

        }

        // Back to the class list.
        if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
            player.closeInventory();
            CustomInventory.ClassesInventory(player);
        }

    }

//**********************************************************LEGENDARY ENCHANTMENTS INVENTORY

        if (event.getView().getTitle().equals(ChatColor.GOLD + "Legendary Enchantments")) {
            // Legendary shop. It charges legendary essence and writes gold lore lines.
            event.setCancelled(true);

            // Cancel, then ignore slots without meta.
            if (item == null || !item.hasItemMeta()) {
                return;
            }

            // Here the variable eliteessence holds the legendary essence: yellow dye with a gold
            // name.
            List<String> resourcelore = new ArrayList<>();
            // Yellow dye plus the gold "Legendary essence" name and lore match the bank and smithy
            // item.
            ItemStack eliteessence = new ItemStack(Material.YELLOW_DYE,1);
            ItemMeta eliteessencemeta = eliteessence.getItemMeta();
            resourcelore.add(ChatColor.WHITE + "Used for legendary enchantments");
            eliteessencemeta.setLore(resourcelore);
            eliteessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
            eliteessence.setItemMeta(eliteessencemeta);
            resourcelore.clear();

            // Bleeding: sword or axe, up to level 3.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.bleedingname)) {

                // Below 3 on either weapon type allows another level.
                if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.bleedingEnchantment) < 3 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.bleedingEnchantment) < 3) {
                    if (player.getLevel() >= Plugin.bleedingcostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.bleedingcoste)) {
                            for (int i = 0; i < Plugin.bleedingcoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.bleedingcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.bleedingEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.bleedingEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GOLD + Plugin.bleedingname + " " + (level - 1));
                            lore.add(ChatColor.GOLD + Plugin.bleedingname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Explosion: bows, bought once.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.explosionname)) {
                // Any material ending in "BOW" qualifies, which includes crossbows.
                if (iteminhand.getType().name().endsWith("BOW") && iteminhand.getItemMeta().getEnchantLevel(Plugin.explosionEnchantment) < 1) {
                    if (player.getLevel() >= Plugin.explosioncostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.explosioncoste)) {
                            for (int i = 0; i < Plugin.explosioncoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.explosioncostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.explosionEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.explosionEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GOLD + Plugin.explosionname + " " + (level - 1));
                            lore.add(ChatColor.GOLD + Plugin.explosionname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }
            }

            // Lightweight: sword or axe, bought once.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.lightweightname)) {

                // A level below 1 means the weapon does not have it yet.
                if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.lightweightEnchantment) < 1 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.lightweightEnchantment) < 1) {
                    if (player.getLevel() >= Plugin.lightweightcostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.lightweightcoste)) {
                            for (int i = 0; i < Plugin.lightweightcoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.lightweightcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.lightweightEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.lightweightEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GOLD + Plugin.lightweightname + " " + (level - 1));
                            lore.add(ChatColor.GOLD + Plugin.lightweightname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Beheading: sword or axe, bought once.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.beheadingname)) {

                // Same single-purchase rule as lightweight.
                if (iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.beheadingEnchantment) < 1 || iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.beheadingEnchantment) < 1) {
                    if (player.getLevel() >= Plugin.beheadingcostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.beheadingcoste)) {
                            for (int i = 0; i < Plugin.beheadingcoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.beheadingcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.beheadingEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.beheadingEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GOLD + Plugin.beheadingname + " " + (level - 1));
                            lore.add(ChatColor.GOLD + Plugin.beheadingname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Immunity: chestplates only, up to level 2.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.immunityname)) {

                // Below 2 allows a first and a second purchase.
                if (iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.immunityEnchantment) < 2) {
                    if (player.getLevel() >= Plugin.immunitycostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.immunitycoste)) {
                            for (int i = 0; i < Plugin.immunitycoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.immunitycostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.immunityEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.immunityEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.GOLD + Plugin.immunityname + " " + (level - 1));
                            lore.add(ChatColor.GOLD + Plugin.immunityname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Back to the class list.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
                player.closeInventory();
                CustomInventory.ClassesInventory(player);
            }

        }

        //************************************************************MYTHIC ENCHANTMENTS INVENTORY

        if (event.getView().getTitle().equals(ChatColor.RED + "Mythic Enchantments")) {
            // Mythic shop. It charges red mythic essence and writes red lore lines.
            event.setCancelled(true);

            // Cancel, then ignore slots without meta.
            if (item == null || !item.hasItemMeta()) {
                return;
            }

            // Here eliteessence holds the mythic essence: red dye named "Mythic essence".
            List<String> resourcelore = new ArrayList<>();
            // This must match the red dye item the bank pays out for the essence check to count
            // it.
            ItemStack eliteessence = new ItemStack(Material.RED_DYE,1);
            ItemMeta eliteessencemeta = eliteessence.getItemMeta();
            resourcelore.add(ChatColor.WHITE + "Used for mythic enchantments");
            eliteessencemeta.setLore(resourcelore);
            eliteessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
            eliteessence.setItemMeta(eliteessencemeta);
            resourcelore.clear();

            // Regeneration: chestplates only, up to level 2.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.regenerationname)) {

                // Below 2 allows up to two purchases on one chestplate.
                if (iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.regenerationEnchantment) < 2) {
                    if (player.getLevel() >= Plugin.regenerationcostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.regenerationcoste)) {
                            for (int i = 0; i < Plugin.regenerationcoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.regenerationcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.regenerationEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.regenerationEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.RED + Plugin.regenerationname + " " + (level - 1));
                            lore.add(ChatColor.RED + Plugin.regenerationname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Storm: bows and crossbows, up to level 3.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.stormname)) {

                // The "BOW" suffix matches both bows and crossbows.
                if (iteminhand.getType().name().endsWith("BOW") && iteminhand.getItemMeta().getEnchantLevel(Plugin.stormEnchantment) < 3) {
                    if (player.getLevel() >= Plugin.stormcostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.stormcoste)) {
                            for (int i = 0; i < Plugin.stormcoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.stormcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.stormEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.stormEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.RED + Plugin.stormname + " " + (level - 1));
                            lore.add(ChatColor.RED + Plugin.stormname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Last gasp: chestplates only, up to level 3.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.lastgaspname)) {

                // Below 3 allows a third purchase.
                if (iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.lastgaspEnchantment) < 3) {
                    if (player.getLevel() >= Plugin.lastgaspcostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.lastgaspcoste)) {
                            for (int i = 0; i < Plugin.lastgaspcoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.lastgaspcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.lastgaspEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.lastgaspEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.RED + Plugin.lastgaspname + " " + (level - 1));
                            lore.add(ChatColor.RED + Plugin.lastgaspname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Teleportation: bows and crossbows, bought once.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.teleportationname)) {

                // A level below 1 admits only items without teleportation.
                if (iteminhand.getType().name().endsWith("BOW") && iteminhand.getItemMeta().getEnchantLevel(Plugin.teleportationEnchantment) < 1) {
                    if (player.getLevel() >= Plugin.teleportationcostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.teleportationcoste)) {
                            for (int i = 0; i < Plugin.teleportationcoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.teleportationcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.teleportationEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.teleportationEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.RED + Plugin.teleportationname + " " + (level - 1));
                            lore.add(ChatColor.RED + Plugin.teleportationname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Strength: axes only, bought once.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.strengthname)) {

                // The "_AXE" suffix excludes pickaxes and swords.
                if (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.strengthEnchantment) < 1) {
                    if (player.getLevel() >= Plugin.strengthcostl) {
                        if (player.getInventory().containsAtLeast(eliteessence, Plugin.strengthcoste)) {
                            for (int i = 0; i < Plugin.strengthcoste; i++) {
                                player.getInventory().removeItem(eliteessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.strengthcostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.strengthEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.strengthEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            lore.remove(ChatColor.RED + Plugin.strengthname + " " + (level - 1));
                            lore.add(ChatColor.RED + Plugin.strengthname + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

            // Back to the class list.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
                player.closeInventory();
                CustomInventory.ClassesInventory(player);
            }

        }

        // Ascended shop. Its title must carry the same magic and white codes as the class list
        // button. It charges white ascended essence.
        if (event.getView().getTitle().equals(ChatColor.MAGIC + "Ascended" + ChatColor.WHITE + " Enchantments")) {
            event.setCancelled(true);

            // Cancel, then ignore slots without meta.
            if (item == null || !item.hasItemMeta()) {
                return;
            }

            // Ascended essence rebuilt to match the bank's white dye item exactly.
            List<String> resourcelore = new ArrayList<>();
            ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE,1);
            ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();
            resourcelore.add(ChatColor.WHITE + "Used for ascended enchantments");
            ascendedessencemeta.setLore(resourcelore);
            ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
            ascendedessence.setItemMeta(ascendedessencemeta);
            resourcelore.clear();

            // In this shop the return button is checked before the enchantment button, unlike the
            // other shops. Both lead back to the class list.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
                player.closeInventory();
                CustomInventory.ClassesInventory(player);
            }

            // Glide: chestplates only, bought once, paid in ascended essence.
            if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + Plugin.glidename)) {

                // The cap of 1 means a chestplate can carry at most one level.
                if (iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.glideEnchantment) < 1) {
                    if (player.getLevel() >= Plugin.glidecostl) {
                        if (player.getInventory().containsAtLeast(ascendedessence, Plugin.glidecoste)) {
                            for (int i = 0; i < Plugin.glidecoste; i++) {
                                player.getInventory().removeItem(ascendedessence);
                            }
                            player.setLevel(player.getLevel() - Plugin.glidecostl);
                            int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.glideEnchantment) + 1;
                            iteminhand.addUnsafeEnchantment(Plugin.glideEnchantment, level);
                            ItemMeta meta = iteminhand.getItemMeta();
                            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                            // Lore lines are white, the same as the button name, so the lookup for
                            // the old line uses white too.
                            lore.remove(ChatColor.WHITE + Plugin.glidename + " " + (level - 1));
                            lore.add(ChatColor.WHITE + Plugin.glidename + " " + level);
                            meta.setLore(lore);
                            iteminhand.setItemMeta(meta);
                            player.closeInventory();
                        } else {
                            player.sendMessage("You don't have enough essence");
                        }
                    } else {
                        player.sendMessage("You don't have enough levels");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
                    player.closeInventory();
                }

            }

        }

    }
}

/*
 * Supplies tab suggestions for the plugin's command, choosing them from how many arguments are
 * typed and what the first one is. The first word gets a fixed list of subcommands, extended for
 * operators. The second word after give, add or sign gets essence names, enchantment names or wood
 * types. Later words, and any word after help or enchanting, get a list holding only an empty
 * string. Any other case returns null.
 */
package me.N1L8.BetterEnchantments;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabCompletion implements TabCompleter {
    /**
     * args holds every word typed so far, including the partial one being completed, so
     * args.length is the position of the word being suggested.
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Nothing receives a single empty string in the branches that use it; it is the result
        // once a subcommand has all the words it is offered.
        List<String> Nothing = new ArrayList<>();
        // The whole list is returned without matching it against what the player has typed so far.
        if(args.length == 1) {
            List<String> Commands = new ArrayList<>();
            Commands.add("help");
            Commands.add("menu");
            // Operators also see give, add and sign; for other senders those words are never
            // suggested.
            if (sender.isOp()) {
                Commands.add("give");
                Commands.add("add");
                Commands.add("sign");
            }
            return Commands;
        }
        else if(args[0].equalsIgnoreCase("give")) {
            List<String> Types = new ArrayList<>();
            Nothing.add("");
            Types.add("common_essence");
            Types.add("uncommon_essence");
            Types.add("rare_essence");
            Types.add("epic_essence");
            Types.add("legendary_essence");
            Types.add("mythic_essence");
            Types.add("ascended_essence");
            // From the third word on, only the empty string is offered, so give completes just one
            // argument.
            if (args.length >= 3) {
                return Nothing;
            }
            return Types;
        }
        else if(args[0].equalsIgnoreCase("add")) {
            List<String> Types = new ArrayList<>();
            Nothing.add("");
            Types.add("abate");
            Types.add("beheading");
            Types.add("bleeding");
            Types.add("bunny");
            Types.add("chipping");
            Types.add("confusion");
            Types.add("counter");
            Types.add("damage_control");
            Types.add("experience");
            Types.add("explosion");
            Types.add("glow");
            Types.add("hardened");
            Types.add("harmful");
            Types.add("haste");
            Types.add("heavy");
            Types.add("immunity");
            Types.add("lastgasp");
            Types.add("leech");
            Types.add("lightweight");
            Types.add("luck");
            Types.add("lumbering");
            Types.add("obliterate");
            Types.add("paralysis");
            Types.add("regeneration");
            Types.add("saturation");
            Types.add("smelting");
            Types.add("storm");
            Types.add("teleportation");
            Types.add("timber");
            Types.add("whirlwind");
            Types.add("wrath");
            Types.add("strength");
            Types.add("glide");
            if (args.length >= 3) {
                return Nothing;
            }
            return Types;
        }
        else if(args[0].equalsIgnoreCase("sign")) {
            List<String> Types = new ArrayList<>();
            Nothing.add("");
            Types.add("oak");
            Types.add("dark_oak");
            Types.add("birch");
            Types.add("acacia");
            Types.add("jungle");
            Types.add("spruce");
            if (args.length >= 3) {
                return Nothing;
            }
            return Types;
        }
        else if(args[0].equalsIgnoreCase("help")) {
            Nothing.add("");
            if (args.length >= 2) {
                return Nothing;
            }
        }
        else if(args[0].equalsIgnoreCase("enchanting")) {
            Nothing.add("");
            if (args.length >= 2) {
                return Nothing;
            }
        }
        // Null is returned for any first word not listed above. Bukkit then falls back to its
        // default completion, which lists online player names.
        return null;
    }
}

// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}

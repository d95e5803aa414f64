// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), WHITE('f'),
    MAGIC('k'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("\u00A7[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}

// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit;

public final class Color {
    private final int red;
    private final int green;
    private final int blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * No 0-255 check, unlike Bukkit, which throws.
     */
    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }
}

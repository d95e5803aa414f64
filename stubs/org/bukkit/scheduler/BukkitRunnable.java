// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    BukkitScheduler scheduler;
    long nextRun;
    long period;
    boolean cancelled;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        if (scheduler != null) {
            throw new IllegalStateException("Already scheduled");
        }
        plugin.getServer().getScheduler().schedule(this, delay, period);
    }

    public void cancel() {
        if (scheduler == null) {
            throw new IllegalStateException("Not scheduled yet");
        }
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

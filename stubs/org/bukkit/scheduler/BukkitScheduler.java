// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** The server's tick clock: a task scheduled with a delay of d ticks first runs d ticks on (at the next tick for 0). */
public class BukkitScheduler {
    private static final Logger LOG = Logger.getLogger("Server");

    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long currentTick;

    void schedule(BukkitRunnable task, long delay, long period) {
        task.scheduler = this;
        task.nextRun = currentTick + Math.max(delay, 1);
        task.period = Math.max(period, 1);
        tasks.add(task);
    }

    public void tick() {
        currentTick++;
        for (BukkitRunnable task : List.copyOf(tasks)) {
            if (!task.cancelled && task.nextRun <= currentTick) {
                task.nextRun += task.period;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    LOG.log(Level.WARNING, "Task " + task.getClass().getName() + " generated an exception", e);
                }
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }

    /** Stand-in: the ticks gone by since the server started. */
    public long getCurrentTick() {
        return currentTick;
    }

    /** Stand-in: the tasks still scheduled. */
    public List<BukkitRunnable> getPendingTasks() {
        return List.copyOf(tasks);
    }
}

/*
 * Repeating task whose public static cooldown flag reads 1 from its first run until its sixth,
 * when the flag resets to 0 and the task cancels. The flag is shared by all instances, and the
 * player field is not read.
 */
package Tasks;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class StormCooldown extends BukkitRunnable {
    private int x = 0;
    public static int cooldown = 0;
    Player player;

    public StormCooldown(Player player){
        this.player = player;
    }

    @Override
    public void run() {
        cooldown = 1;
        x++;
        if (x == 6){
            cooldown = 0;
            this.cancel();
        }

    }
}

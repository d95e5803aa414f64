/*
 * Repeating task that takes one health point from a player victim on each of its first two runs,
 * with health clamped at zero, and then cancels itself; non-player victims lose nothing.
 */
package Tasks;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ChippingTask extends BukkitRunnable {

    int x = 0;
    LivingEntity victim;

    public ChippingTask(LivingEntity victim){
        this.victim = victim;
    }
    @Override
    public void run() {
        x++;

        if (victim instanceof Player){
            if (x <= 2){
                victim.setHealth(Math.max(0.0, victim.getHealth()-1));
            }
        }
        // Stops after the second run and leaves the counter back at zero.
        if (x==2){
            this.cancel();
            x = 0;
        }

        // Stops early as soon as the victim's health is exactly zero.
        if (victim.getHealth() == 0){
            this.cancel();
        }

    }
}

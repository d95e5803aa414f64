/*
 * Repeating task that sets the victim glowing on each of its first ten runs, then on the tenth
 * turns glowing off and cancels.
 */
package Tasks;

import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

public class GlowTask extends BukkitRunnable {

    int x = 0;
    LivingEntity victim;

    public GlowTask(LivingEntity victim){
        this.victim = victim;
    }

    @Override
    public void run() {
        x++;

        if (x<=10){
            victim.setGlowing(true);
        }
        if (x == 10){
            victim.setGlowing(false);
            this.cancel();
            x = 0;
        }
    }
}

/*
 * Task that sets a player victim's walk speed to 0 on its first run, then restores 0.2 and cancels
 * on its second. Non-player victims are unaffected.
 */
package Tasks;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ParalyseTask extends BukkitRunnable {

    int x = 0;
    LivingEntity victim;

    public ParalyseTask(LivingEntity victim){
        this.victim = victim;
    }

    @Override
    public void run() {
        x++;

        if (victim instanceof Player){
            if (x < 2){
                Player player = (Player) victim;
                player.setWalkSpeed(0.0f);
            }
        }

        // Walk speed is reset to the fixed value 0.2, not to whatever speed the player had before.
        if (x == 2){
            if (victim instanceof Player){
                Player player = (Player) victim;
                player.setWalkSpeed(0.2f);
            }
            this.cancel();
            x = 0;
        }

    }
}

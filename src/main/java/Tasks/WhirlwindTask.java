/*
 * Repeating task that draws a column of sweep-attack particles at the victim's position for 39
 * runs and cancels on the 40th.
 */
package Tasks;

import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

public class WhirlwindTask extends BukkitRunnable {
    int x = 0;
    LivingEntity victim;

    public WhirlwindTask(LivingEntity victim){
        this.victim = victim;

    }

    @Override
    public void run() {
        x++;
        if (x < 40){
            // Six particles are spaced 0.5 apart, from the victim's y down to 2.5 below it. The
            // location is read again on each run, so the column follows the victim as it moves.
            victim.getWorld().spawnParticle(Particle.SWEEP_ATTACK, victim.getLocation().getX(),victim.getLocation().getY(),victim.getLocation().getZ(),1);
            victim.getWorld().spawnParticle(Particle.SWEEP_ATTACK, victim.getLocation().getX(),victim.getLocation().getY()-0.5,victim.getLocation().getZ(),1);
            victim.getWorld().spawnParticle(Particle.SWEEP_ATTACK, victim.getLocation().getX(),victim.getLocation().getY()-1.0,victim.getLocation().getZ(),1);
            victim.getWorld().spawnParticle(Particle.SWEEP_ATTACK, victim.getLocation().getX(),victim.getLocation().getY()-1.5,victim.getLocation().getZ(),1);
            victim.getWorld().spawnParticle(Particle.SWEEP_ATTACK, victim.getLocation().getX(),victim.getLocation().getY()-2.0,victim.getLocation().getZ(),1);
            victim.getWorld().spawnParticle(Particle.SWEEP_ATTACK, victim.getLocation().getX(),victim.getLocation().getY()-2.5,victim.getLocation().getZ(),1);
        }

        if (x == 40){
            this.cancel();
        }


    }
}

/*
 * Task that draws one round of purple dust particles around a target and then stops. The public
 * static cooldown field is held at 1 while the task runs. Because that field is static, it holds
 * one value across all instances rather than one per target.
 */
package Tasks;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

public class LeechTask extends BukkitRunnable {

    /**
     * Run counter; the task cancels when the counter reaches 1, so only one round of particles is
     * drawn.
     */
    private int x = 0;
    /**
     * Shared by every LeechTask instance and readable from outside the class. It is set to 1 at
     * the start of run and back to 0 before the cancel.
     */
    public static int cooldown = 0;
    Entity target;

    public LeechTask(Entity target){
        this.target = target;
    }


    @Override
    public void run() {
        cooldown = 1;
        x++;

        // The dust colour is RGB 208, 48, 252 at size 1, and each REDSTONE spawn below takes its
        // colour and size from these options.
        Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(208,48,252), 1);

        // Twenty-four floats between 0 and 1 are drawn on every run and used as per-particle
        // offsets around the target. Some of them are reused across several spawns.
        Random rand = new Random();
        float random = rand.nextFloat();
        float random1 = rand.nextFloat();
        float random2 = rand.nextFloat();
        float random3 = rand.nextFloat();
        float random4 = rand.nextFloat();
        float random5 = rand.nextFloat();
        float random6 = rand.nextFloat();
        float random7 = rand.nextFloat();
        float random8 = rand.nextFloat();
        float random9 = rand.nextFloat();
        float random10 = rand.nextFloat();
        float random11 = rand.nextFloat();
        float random12 = rand.nextFloat();
        float random13 = rand.nextFloat();
        float random14 = rand.nextFloat();
        float random15 = rand.nextFloat();
        float random16 = rand.nextFloat();
        float random17 = rand.nextFloat();
        float random18 = rand.nextFloat();
        float random19 = rand.nextFloat();
        float random20 = rand.nextFloat();
        float random21 = rand.nextFloat();
        float random22 = rand.nextFloat();
        float random23 = rand.nextFloat();


        // Each spawn places two particles at a single point offset from the target. x and z shift
        // by up to one block in the direction of the sign written. y gets a random part plus a
        // fixed shift of -1.0, -0.5, +0.5 or +1.0, so it lands between 1 below and 2 above the
        // target. The zero offsets and zero speed keep both particles on that point. For example,
        // random = 0.3 and random1 = 0.4 put this pair at x+0.3, y+1.4, z+0.4.
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()+random, target.getLocation().getY()+random1+1.0,target.getLocation().getZ()+random1,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()-random2, target.getLocation().getY()+random2-0.5,target.getLocation().getZ()-random3,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()+random4, target.getLocation().getY()+random3+1.0,target.getLocation().getZ()+random5,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()+random6, target.getLocation().getY()+random4-1.0,target.getLocation().getZ()-random7,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()-random8, target.getLocation().getY()+random1-0.5,target.getLocation().getZ()+random9,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()+random10, target.getLocation().getY()+random2+1.0,target.getLocation().getZ()-random11,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()-random12, target.getLocation().getY()+random3+1.0,target.getLocation().getZ()+random13,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()+random14, target.getLocation().getY()+random4+0.5,target.getLocation().getZ()+random15,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()+random16, target.getLocation().getY()+random1-0.5,target.getLocation().getZ()-random17,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()-random18, target.getLocation().getY()+random2+1.0,target.getLocation().getZ()+random19,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()+random20, target.getLocation().getY()+random3+1.0,target.getLocation().getZ()-random21,2, 0, 0, 0, 0, dustOptions);
        target.getWorld().spawnParticle(Particle.REDSTONE, target.getLocation().getX()-random22, target.getLocation().getY()+random4+0.5,target.getLocation().getZ()+random23,2, 0, 0, 0, 0, dustOptions);

        // Because it cancels on the first run, each scheduling draws one round, and cooldown
        // returns to 0 in that same run.
        if (x == 1){
            cooldown = 0;
            this.cancel();
        }
    }
}

/*
 * Repeating task that plays a final countdown for a player. Each run spawns ten bursts of end-rod
 * particles, and health steps down from 20 to 0 over eleven runs. The first run sets the shared
 * LastgaspEnchantment.eventdamage flag to 0 and plays a beacon sound. The eleventh run sets the
 * flag back to 1, sets health to 0 and cancels.
 */
package Tasks;

import Enchantments.LastgaspEnchantment;

import java.util.Random;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class LastgaspTask extends BukkitRunnable {

    int x = 0;
    Player player;

    public LastgaspTask(Player player){
        this.player = player;
    }

    @Override
    public void run() {
        // All ten spawns in a run share these three random floats, each between 0 and 1, as their
        // x, y and z spread. The bursts within one run therefore match, and a new spread is drawn
        // on the next run.
        Random rand = new Random();
        float random = rand.nextFloat();
        float random1 = rand.nextFloat();
        float random2 = rand.nextFloat();
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(),6, random, random1, random2);
        // The counter is incremented after the particles are spawned, so the first run sees x
        // equal to 1.
        x++;
        if (player instanceof Player && x == 1){
            LastgaspEnchantment.eventdamage = 0;
            player.getWorld().playSound(player.getLocation(), Sound.BLOCK_BEACON_POWER_SELECT,1,1);
            // On run n from 1 to 10, health is set to 22 - 2n: 20 on run 1, 18 on run 2, down to 2
            // on run 10.
            player.setHealth(20);
        }
        if (player instanceof Player && x == 2){
            player.setHealth(18);
        }
        if (player instanceof Player && x == 3){
            player.setHealth(16);
        }
        if (player instanceof Player && x == 4){
            player.setHealth(14);
        }
        if (player instanceof Player && x == 5){
            player.setHealth(12);
        }
        if (player instanceof Player && x == 6){
            player.setHealth(10);
        }
        if (player instanceof Player && x == 7){
            player.setHealth(8);
        }
        if (player instanceof Player && x == 8){
            player.setHealth(6);
        }
        if (player instanceof Player && x == 9){
            player.setHealth(4);
        }
        if (player instanceof Player && x == 10){
            player.setHealth(2);
        }
        if (player instanceof Player && x == 11){
            // The flag is restored before health is set to 0.
            LastgaspEnchantment.eventdamage = 1;
            player.setHealth(0);
            this.cancel();
        }
    }
}

/*
 * Lifts and pushes a living entity that a player hits in melee while holding a whirlwind-enchanted
 * item in the main hand, when a random roll succeeds. A success starts a WhirlwindTask on the
 * victim that runs every tick, gives the victim a small horizontal push along the attacker's
 * facing and applies Levitation briefly. The remaining overrides declare a weapon enchantment with
 * levels 1 to 3.
 */
package Enchantments;

import Tasks.WhirlwindTask;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WhirlwindEnchantment extends Enchantment implements Listener {

    public WhirlwindEnchantment(String namespace) {
        super(new NamespacedKey(Plugin.getPlugin(), namespace));
    }

    /**
     * ignoreCancelled skips hits that another listener already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        Random rand = new Random();
        if (event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();
            Entity victim = event.getEntity();

            if (player.getEquipment().getItemInMainHand() != null && player.getEquipment().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Plugin.whirlwindEnchantment.getKey()))) {
                // luck is 7 at level 1 and 5 at level 3.
                int luck = 8 - player.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Plugin.whirlwindEnchantment);

                // chance runs from 1 to luck, so matching 2 below succeeds 1 in luck times: 1 in 7
                // at level 1 and 1 in 5 at level 3.
                int chance = rand.nextInt(luck) + 1;

                // The LivingEntity check guards the cast used for both the task and the potion
                // effect. Other entities take the hit with no extra effect.
                if (chance == 2 && victim instanceof LivingEntity) {
                    // Period 1 runs the task every tick, starting at once.
                    new WhirlwindTask((LivingEntity) victim).runTaskTimer(Plugin.getPlugin(), 0, 1);
                    // This gives a horizontal push of 0.7 along the attacker's facing, then
                    // Levitation for 35 ticks at amplifier 1, which is level II.
                    victim.setVelocity(player.getLocation().getDirection().setY(0).normalize().multiply(.7));
                    ((LivingEntity) victim).addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 35, 1));
                }
            }

        }
    }

    @Override
    public boolean canEnchantItem(ItemStack arg0) {
        return true;
    }

    @Override
    public boolean conflictsWith(Enchantment arg0) {
        return false;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.WEAPON;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public String getName() {
        return "whirlwind";
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public boolean isCursed() {
        return false;
    }

    @Override
    public boolean isTreasure() {
        return false;
    }
}

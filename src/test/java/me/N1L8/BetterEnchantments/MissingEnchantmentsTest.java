/*
 * Checks that each enchantment added with /be add starts its effect and that plain items and
 * survivable damage start nothing. Each test enchants the held item through enchantHeld, then sets
 * off the effect with a hit, a move, a click, a block break, worn armour or a landed arrow. It
 * then reads back potion effects, health, walk speed, world happenings or the scheduler. Effects
 * that depend on chance are retried with repeatUntil or hitUntil, up to 2000 times. Timed effects
 * are followed with server.tick, and many tests end by checking that no scheduled task is left
 * pending.
 */
package me.N1L8.BetterEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import Enchantments.LastgaspEnchantment;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World.Happening;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class MissingEnchantmentsTest extends ServerTest {
    private Player victim() {
        // The victim's name is built from the test player's numbered name, so each test gets a
        // player with its own name.
        return server.join(player.getName() + "Victim", false);
    }

    /** Hits the victim (healed first) with the held item until what the hit should start is seen, one tick after each hit. */
    private boolean hitUntil(LivingEntity victim, BooleanSupplier seen) {
        return repeatUntil(() -> {
            // Health is reset before each hit so that thousands of hits never kill the victim. It
            // also means a check such as health == 18 only sees the latest hit: 20 minus 1 from
            // the hit, minus 1 more from the effect.
            victim.setHealth(20);
            victim.damage(1, player);
            // One tick passes before seen is checked, so an effect that only shows on the next
            // tick is still counted for this hit.
            server.tick(1);
        }, seen);
    }

    private static void assertEffect(LivingEntity entity, PotionEffectType type, int duration, int amplifier) {
        PotionEffect effect = entity.getPotionEffect(type);
        // Duration and amplifier must match exactly; at level 3 the tests expect amplifier 2 from
        // abate and bunny, and at level 2 the regeneration test expects amplifier 1.
        assertEquals(duration, effect.getDuration());
        assertEquals(amplifier, effect.getAmplifier());
    }

    private List<Happening> drops(Material type) {
        // Every "drop" happening is cast to ItemStack before its type is compared, so this helper
        // assumes drops only ever carry item stacks.
        return world.getHappenings("drop").stream().filter(h -> ((ItemStack) h.what()).getType() == type).toList();
    }

    /** An arrow shot from the held bow lands there. */
    private void land(double x, double y, double z) {
        land(player.shootBow(), new Location(world, x, y, z));
    }

    @Test
    void glowMakesTheHitMobGlowForTenRuns() {
        enchantHeld(Material.DIAMOND_SWORD, "glow", 1);
        LivingEntity mob = mob();
        mob.damage(1, player);
        server.tick(1);
        assertTrue(mob.isGlowing());
        server.tick(170);
        assertTrue(mob.isGlowing());
        server.tick(20);
        assertFalse(mob.isGlowing());
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void abateWeakensTheVictim() {
        enchantHeld(Material.DIAMOND_AXE, "abate", 3);
        LivingEntity mob = mob();
        assertTrue(hitUntil(mob, () -> mob.getPotionEffect(PotionEffectType.WEAKNESS) != null));
        assertEffect(mob, PotionEffectType.WEAKNESS, 100, 2);
    }

    @Test
    void chippingTakesOneHealthTwiceFromAPlayer() {
        enchantHeld(Material.DIAMOND_SWORD, "chipping", 1);
        Player victim = victim();
        // After each reset to 20, the hit takes 1 and chipping takes 1 more, giving 18. Forty
        // ticks later a second point is gone, giving 17.
        assertTrue(hitUntil(victim, () -> victim.getHealth() == 18));
        server.tick(40);
        assertEquals(17, victim.getHealth());
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void paralysisStopsAPlayerThenLetsHimWalk() {
        enchantHeld(Material.DIAMOND_SWORD, "paralysis", 3);
        Player victim = victim();
        assertTrue(hitUntil(victim, () -> victim.getWalkSpeed() == 0));
        server.tick(20);
        // 0.2f is the walk speed the plain-weapon test treats as unchanged, so paralysis must
        // restore exactly that value.
        assertEquals(0.2f, victim.getWalkSpeed());
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void bleedingWithersTheVictimLongerPerLevel() {
        enchantHeld(Material.DIAMOND_SWORD, "bleeding", 3);
        LivingEntity mob = mob();
        assertTrue(hitUntil(mob, () -> mob.getPotionEffect(PotionEffectType.WITHER) != null));
        assertEffect(mob, PotionEffectType.WITHER, 180, 0);
    }

    @Test
    void beheadingDropsTheKilledPlayersHeadWhereHeDied() {
        enchantHeld(Material.DIAMOND_SWORD, "beheading", 1);
        Player victim = victim();
        victim.teleport(new Location(world, 5.5, 64, 7.5));
        // 25 damage is more than the victim's 20 health, so one hit kills. There is no retry, so
        // the head must drop on the very first kill.
        victim.damage(25, player);
        List<Happening> heads = drops(Material.PLAYER_HEAD);
        assertEquals(1, heads.size());
        assertEquals(victim.getName() + "'s head", ((ItemStack) heads.get(0).what()).getItemMeta().getDisplayName());
        // Only x and z are compared with where the victim stood; the drop's height is not checked.
        assertEquals(5.5, heads.get(0).location().getX());
        assertEquals(7.5, heads.get(0).location().getZ());
    }

    @Test
    void strengthWhileMovingWithTheAxe() {
        enchantHeld(Material.DIAMOND_AXE, "strength", 1);
        // The move event has the same start and end location, so the effect must start on any move
        // event, even one without a real step.
        move();
        assertEffect(player, PotionEffectType.INCREASE_DAMAGE, 40, 0);
    }

    @Test
    void hasteWhenInteractingWithTheAxe() {
        enchantHeld(Material.DIAMOND_AXE, "haste", 1);
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertEffect(player, PotionEffectType.FAST_DIGGING, 100, 1);
    }

    @Test
    void lumberingDropsOneMoreLog() {
        enchantHeld(Material.DIAMOND_AXE, "lumbering", 5);
        Block log = world.getBlockAt(3, 64, 3);
        // A one-element array lets the lambdas count breaks, since a plain local int could not be
        // changed inside them.
        int[] broken = {0};
        assertTrue(repeatUntil(() -> {
            // The block is set back to a log before each break, so every break has a log to
            // remove.
            log.setType(Material.SPRUCE_LOG);
            player.breakBlock(log);
            broken[0]++;
        }, () -> drops(Material.SPRUCE_LOG).size() > broken[0]));
        // The loop stops at the first break that drops more logs than breaks so far. Say the third
        // break succeeds: 3 breaks give 4 logs, which proves that break added exactly one extra
        // log and every earlier break dropped exactly one.
        assertEquals(broken[0] + 1, drops(Material.SPRUCE_LOG).size());
    }

    @Test
    void bunnyBootsJumpByLevel() {
        wear(enchantHeld(Material.DIAMOND_BOOTS, "bunny", 3));
        move();
        assertEffect(player, PotionEffectType.JUMP, 40, 2);
    }

    @Test
    void regenerationWhileWornEndsWhenTakenOff() {
        wear(enchantHeld(Material.DIAMOND_CHESTPLATE, "regeneration", 2));
        move();
        // Two moves followed by one tick must leave exactly one pending task, so a second move
        // while the effect is running must not schedule another.
        move();
        server.tick(1);
        assertEquals(1, server.getServer().getScheduler().getPendingTasks().size());
        assertEquals(1, player.getPotionEffect(PotionEffectType.REGENERATION).getAmplifier());
        player.getInventory().setChestplate(null);
        // Once the chestplate is taken off, the effect and its task must both be gone within 20
        // ticks.
        server.tick(20);
        assertNull(player.getPotionEffect(PotionEffectType.REGENERATION));
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void lastgaspSavesFromADeadlyHitThenFades() {
        wear(enchantHeld(Material.DIAMOND_CHESTPLATE, "lastgasp", 1));
        assertTrue(repeatUntil(() -> {
            player.setHealth(20);
            // A null damage source gives a deadly hit that no mob caused. The loop stops once a
            // hit leaves health at 20, meaning lastgasp saved the player.
            player.damage(25, null);
        }, () -> player.getHealth() == 20));
        server.tick(1);
        // LastgaspEnchantment.eventdamage is a static field read directly, so its value carries
        // over from anything else that changed it earlier.
        assertEquals(0, LastgaspEnchantment.eventdamage);
        player.damage(5, mob());
        // After the save, a 5-damage hit from a mob leaves health at 20. Twenty ticks later health
        // is 18, and 180 ticks after that it is 0, with eventdamage now 1.
        assertEquals(20, player.getHealth());
        server.tick(20);
        assertEquals(18, player.getHealth());
        server.tick(180);
        assertEquals(0, player.getHealth());
        assertEquals(1, LastgaspEnchantment.eventdamage);
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void glideWhileMovingInTheChestplate() {
        wear(enchantHeld(Material.DIAMOND_CHESTPLATE, "glide", 1));
        move();
        assertEffect(player, PotionEffectType.SLOW_FALLING, 40, 0);
    }

    @Test
    void explosionWhereTheArrowLands() {
        enchantHeld(Material.BOW, "explosion", 1);
        land(10, 64, 12);
        List<Happening> explosions = world.getHappenings("explosion");
        assertEquals(1, explosions.size());
        // The explosion happening carries the value 2f, and its z matches the landing point.
        assertEquals(2f, explosions.get(0).what());
        assertEquals(12, explosions.get(0).location().getZ());
        Projectile arrow = player.shootBow();
        // The second arrow was shot while the bow was held, but the hand is emptied before it
        // lands. Counting 2 explosions shows the effect follows the bow that fired the arrow, not
        // what is held when it lands.
        player.getInventory().setItemInMainHand(null);
        land(arrow, new Location(world, 10, 64, 12));
        assertEquals(2, world.getHappenings("explosion").size());
    }

    @Test
    void teleportationMovesTheShooterToTheArrow() {
        enchantHeld(Material.BOW, "teleportation", 1);
        land(10, 70, 12);
        // The shooter must end up at the exact landing coordinates, including the height of 70.
        assertEquals(10, player.getLocation().getX());
        assertEquals(70, player.getLocation().getY());
        assertEquals(12, player.getLocation().getZ());
    }

    @Test
    void plainWeaponsAndSurvivableDamageStartNothing() {
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        Player victim = victim();
        // With a plain sword, 2000 hits must each leave exactly 19 health and no glow, no speed
        // change, no weakness and no wither.
        assertFalse(hitUntil(victim, () -> victim.isGlowing() || victim.getWalkSpeed() != 0.2f || victim.getHealth() != 19
                || victim.getPotionEffect(PotionEffectType.WEAKNESS) != null || victim.getPotionEffect(PotionEffectType.WITHER) != null));
        victim.damage(25, player);
        assertTrue(drops(Material.PLAYER_HEAD).isEmpty());

        // enchantHeld replaces the sword in the hand with the chestplate before wear moves it into
        // its slot.
        wear(enchantHeld(Material.DIAMOND_CHESTPLATE, "lastgasp", 1));
        assertFalse(repeatUntil(() -> {
            player.setHealth(20);
            // Five damage from 20 health is survivable, so lastgasp must never act: health stays
            // at exactly 15 after every one of 2000 hits.
            player.damage(5, null);
        }, () -> player.getHealth() != 15));
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }
}

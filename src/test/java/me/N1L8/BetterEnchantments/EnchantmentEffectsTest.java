/*
 * Tests custom enchantment effects by putting an enchanted item in the player's hand or on their
 * body and then breaking blocks, taking or dealing damage, moving, or landing arrows. Results are
 * read as world happenings (drops, particles, lightning), health, velocity, potion effects,
 * experience, walk speed and the scheduler's pending tasks. Several tests first send the event
 * already cancelled and check that nothing happens. Random effects run inside repeatUntil until
 * the outcome appears, and the exact numbers are then asserted against that outcome.
 */
package me.N1L8.BetterEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class EnchantmentEffectsTest extends ServerTest {
    /**
     * One mob per test instance; hitMob restores its health before every hit, so its remaining
     * health reflects a single hit.
     */
    private final LivingEntity mob = mob();

    private List<Material> drops() {
        // Materials of every item dropped so far, in the order they were recorded.
        return world.getHappenings("drop").stream().map(h -> ((ItemStack) h.what()).getType()).toList();
    }

    /** The event as a protection plug-in leaves it before this plug-in's handlers: cancelled. */
    private void callCancelled(Cancellable event) {
        event.setCancelled(true);
        // The cast is needed because Cancellable is not itself an Event type.
        call((Event) event);
    }

    /** The mob, back at full health, takes a hit from the player. */
    private void hitMob(double damage) {
        // Starting from 20, the damage one hit dealt is 20 minus the health that remains.
        mob.setHealth(20);
        mob.damage(damage, player);
    }

    @Test
    void timberFellsTheLogsAboveAndDropsThem() {
        enchantHeld(Material.DIAMOND_AXE, "timber", 1);
        // Logs fill y 63 to 67; breaking the log at 64 should clear 64 through 67 and leave 63
        // standing.
        for (int y = 63; y <= 67; y++) {
            world.getBlockAt(5, y, 5).setType(Material.OAK_LOG);
        }
        // A cancelled break must fell nothing and drop nothing.
        callCancelled(new BlockBreakEvent(world.getBlockAt(5, 64, 5), player));
        assertEquals(Material.OAK_LOG, world.getBlockAt(5, 67, 5).getType());
        assertTrue(drops().isEmpty());
        player.breakBlock(world.getBlockAt(5, 64, 5));
        for (int y = 64; y <= 67; y++) {
            assertEquals(Material.AIR, world.getBlockAt(5, y, 5).getType());
        }
        assertEquals(Material.OAK_LOG, world.getBlockAt(5, 63, 5).getType());
        // The four felled logs, 64 to 67, arrive as a single drop with amount 4.
        assertTrue(world.getHappenings("drop").stream().map(h -> (ItemStack) h.what())
                .anyMatch(item -> item.getType() == Material.OAK_LOG && item.getAmount() == 4));
    }

    @Test
    void smeltingDropsIngotsInsteadOfOre() {
        enchantHeld(Material.DIAMOND_PICKAXE, "smelting", 1);
        world.getBlockAt(3, 64, 3).setType(Material.IRON_ORE);
        world.getBlockAt(4, 64, 3).setType(Material.GOLD_ORE);
        // As with timber, a cancelled break yields no ingot.
        callCancelled(new BlockBreakEvent(world.getBlockAt(3, 64, 3), player));
        assertTrue(drops().isEmpty());
        player.breakBlock(world.getBlockAt(3, 64, 3));
        player.breakBlock(world.getBlockAt(4, 64, 3));
        assertTrue(drops().containsAll(List.of(Material.IRON_INGOT, Material.GOLD_INGOT)));
        // Neither ore is dropped as well as its ingot.
        assertFalse(drops().contains(Material.IRON_ORE) || drops().contains(Material.GOLD_ORE));
    }

    @Test
    void luckDropsAnOreItemFromStone() {
        enchantHeld(Material.DIAMOND_PICKAXE, "luck", 7);
        // Any one of these items counts as a luck drop from stone.
        Set<Material> ores = Set.of(Material.IRON_INGOT, Material.GOLD_INGOT, Material.DIAMOND,
                Material.LAPIS_LAZULI, Material.REDSTONE, Material.COAL);
        Block stone = world.getBlockAt(3, 64, 3);
        assertTrue(repeatUntil(() -> {
            stone.setType(Material.STONE);
            player.breakBlock(stone);
        }, () -> drops().stream().anyMatch(ores::contains)));
    }

    @Test
    void experienceGivesXpForBrokenBlocks() {
        enchantHeld(Material.DIAMOND_PICKAXE, "experience", 5);
        Block stone = world.getBlockAt(3, 64, 3);
        assertTrue(repeatUntil(() -> {
            stone.setType(Material.STONE);
            player.breakBlock(stone);
        }, () -> player.getTotalExperience() > 0));
        // The loop stops at the first break that gave experience, and at level 5 that break gave
        // 28.
        assertEquals(28, player.getTotalExperience());
    }

    @Test
    void hardenedGivesHasteWhileLookingAtObsidian() {
        ItemStack pick = enchantHeld(Material.DIAMOND_PICKAXE, "hardened", 3);
        world.getBlockAt(0, 65, 2).setType(Material.OBSIDIAN);
        // With obsidian placed and a move, haste appears with amplifier 3, the same as the
        // enchantment level.
        move();
        PotionEffect haste = player.getPotionEffect(PotionEffectType.FAST_DIGGING);
        assertNotNull(haste);
        assertEquals(3, haste.getAmplifier());
        // Holding stone for 200 ticks clears the haste, so it does not outlast the pickaxe by that
        // long.
        player.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
        server.tick(200);
        assertNull(player.getPotionEffect(PotionEffectType.FAST_DIGGING));
        player.getInventory().setItemInMainHand(pick);
        move();

        // At yaw 180 the player faces away from positive z, where the obsidian lies; a right click
        // into the air then grants no haste.
        player.teleport(new Location(world, 0.5, 64, 0.5, 180, 0));
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertNull(player.getPotionEffect(PotionEffectType.FAST_DIGGING));
    }

    @Test
    void heavyArmourLowersDamageAndWalkSpeed() {
        player.setHealth(1);
        // Baseline: without the armour, a 0.5 hit costs the full 0.5.
        player.damage(0.5, mob);
        assertEquals(0.5, player.getHealth());
        player.setHealth(20);
        wear(enchantHeld(Material.DIAMOND_CHESTPLATE, "heavy", 1));
        move();
        move();
        server.tick(1);
        // Two moves still leave a single pending task.
        assertEquals(1, server.getServer().getScheduler().getPendingTasks().size());
        assertEquals(0.1f, player.getWalkSpeed());
        player.damage(10, mob);
        // With the chestplate, 10 damage costs only 8, leaving 12 of 20.
        assertEquals(12, player.getHealth(), 1e-9);
    }

    @Test
    void lightweightRaisesWalkSpeed() {
        enchantHeld(Material.DIAMOND_SWORD, "lightweight", 1);
        move();
        move();
        server.tick(1);
        assertEquals(1, server.getServer().getScheduler().getPendingTasks().size());
        // Lightweight raises walk speed to 0.3, against 0.1 under heavy armour.
        assertEquals(0.3f, player.getWalkSpeed());
    }

    @Test
    void damageControlSometimesCancelsDamage() {
        wear(enchantHeld(Material.DIAMOND_CHESTPLATE, "damage_control", 5));
        assertTrue(repeatUntil(() -> {
            player.setHealth(20);
            // Health back at 20 after a hit of 4 means that hit was cancelled.
            player.damage(4, mob);
        }, () -> player.getHealth() == 20));
    }

    @Test
    void counterSometimesBlocksAndHealsHalfTheHit() {
        enchantHeld(Material.DIAMOND_SWORD, "counter", 1);
        assertTrue(repeatUntil(() -> {
            player.setHealth(10);
            // From 10, a blocked hit of 4 heals half of it, 2, giving exactly 12.
            player.damage(4, mob);
        }, () -> player.getHealth() == 12));
    }

    @Test
    void immunityKeepsThePlayerAliveThenRestoresHealth() {
        wear(enchantHeld(Material.DIAMOND_CHESTPLATE, "immunity", 2));
        // The loop stops when a hit of 3 from 6 health leaves 4 rather than 3; while that state
        // lasts, even 10 damage leaves 4.
        assertTrue(repeatUntil(() -> {
            player.setHealth(6);
            player.damage(3, mob);
            server.tick(1);
        }, () -> player.getHealth() == 4));
        player.damage(10, mob);
        assertEquals(4, player.getHealth());

        // After 300 ticks health is restored to 10, and a hit of 2 then costs the full 2 again.
        server.tick(300);
        assertEquals(10, player.getHealth());
        player.damage(2, mob);
        assertEquals(8, player.getHealth());
    }

    @Test
    void harmfulAddsDamageAtACostOfHealth() {
        enchantHeld(Material.DIAMOND_SWORD, "harmful", 5);
        // A hit of 4 takes the mob from 20 to 13, so it dealt 7, and the player pays 2 health,
        // going from 20 to 18.
        assertTrue(repeatUntil(() -> hitMob(4), () -> mob.getHealth() == 13));
        assertEquals(18, player.getHealth());
        // Even at 1 health the player pays, ending at 0, while the mob still loses 7.
        assertTrue(repeatUntil(() -> {
            player.setHealth(1);
            hitMob(4);
        }, () -> mob.getHealth() == 13));
        assertEquals(0, player.getHealth());
    }

    @Test
    void wrathAddsDamageAtLowHealth() {
        enchantHeld(Material.DIAMOND_SWORD, "wrath", 2);
        // At full health there is no bonus: 5 damage leaves 15.
        hitMob(5);
        assertEquals(15, mob.getHealth(), 1e-9);
        player.setHealth(8);
        hitMob(5);
        // At 8 health the same hit deals 5 × 1.6 + 0.1 = 8.1, leaving 11.9.
        assertEquals(20 - (5 * 1.6 + 0.1), mob.getHealth(), 1e-9);
    }

    @Test
    void leechHealsTheAttacker() {
        enchantHeld(Material.DIAMOND_SWORD, "leech", 5);
        player.setHealth(10);
        assertTrue(repeatUntil(() -> hitMob(1), () -> player.getHealth() > 10));
        // One healing hit of 1 takes the player from 10 to 12.5.
        assertEquals(12.5, player.getHealth(), 1e-9);
        server.tick(1);
        assertTrue(world.getHappenings("particle").stream().anyMatch(h -> h.what() == Particle.REDSTONE));
        // After one tick the red particles are shown and no task is left pending.
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void saturationFeedsTheAttacker() {
        enchantHeld(Material.DIAMOND_SWORD, "saturation", 1);
        player.setFoodLevel(10);
        // One feeding hit raises food from 10 to 12.
        assertTrue(repeatUntil(() -> hitMob(1), () -> player.getFoodLevel() == 12));
    }

    @Test
    void obliterateKnocksTheTargetBack() {
        enchantHeld(Material.DIAMOND_SWORD, "obliterate", 3);
        // Fifty cancelled hits leave the mob with zero velocity.
        for (int i = 0; i < 50; i++) {
            callCancelled(new EntityDamageByEntityEvent(player, mob, 1));
        }
        assertEquals(0, mob.getVelocity().length());
        assertTrue(repeatUntil(() -> hitMob(1), () -> mob.getVelocity().length() > 0));
        // The first knockback sets a z velocity of 5 at level 3.
        assertEquals(5, mob.getVelocity().getZ(), 1e-9);
    }

    @Test
    void whirlwindKnocksBackAndLevitates() {
        enchantHeld(Material.DIAMOND_SWORD, "whirlwind", 3);
        assertTrue(repeatUntil(() -> hitMob(1), () -> mob.getVelocity().length() > 0));
        // At level 3 the knockback is 0.7 along z, and levitation is added as well.
        assertEquals(0.7, mob.getVelocity().getZ(), 1e-9);
        assertNotNull(mob.getPotionEffect(PotionEffectType.LEVITATION));
        server.tick(40);
        // The sweep particles appear within 40 ticks, and afterwards nothing stays scheduled.
        assertTrue(world.getHappenings("particle").stream().anyMatch(h -> h.what() == Particle.SWEEP_ATTACK));
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void confusionGivesTheAttackerNausea() {
        wear(enchantHeld(Material.DIAMOND_HELMET, "confusion", 3));
        assertTrue(repeatUntil(() -> {
            player.setHealth(20);
            player.damage(1, mob);
        }, () -> mob.getPotionEffect(PotionEffectType.CONFUSION) != null));

        // Collects every message logged to the "Server" logger while arrows shot by the mob hit
        // the player; the list must stay empty.
        List<String> failures = new ArrayList<>();
        Handler log = new Handler() {
            public void publish(LogRecord record) {
                failures.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger.getLogger("Server").addHandler(log);
        for (int i = 0; i < 50; i++) {
            player.damage(1, mob.shootBow());
        }
        // The handler is removed so it does not keep collecting after this test.
        Logger.getLogger("Server").removeHandler(log);
        assertEquals(List.of(), failures);
    }

    @Test
    void stormStrikesWhereTheArrowLandsThenWaitsOutItsCooldown() {
        enchantHeld(Material.BOW, "storm", 3);
        Location landing = new Location(world, 10, 64, 10);
        Runnable shoot = () -> land(player.shootBow(), landing);
        shoot.run();
        List<World.Happening> strikes = world.getHappenings("lightning");
        // Level 3 calls three strikes, all at the landing point's x and z.
        assertEquals(3, strikes.size());
        assertTrue(strikes.stream().allMatch(h -> h.location().getX() == 10 && h.location().getZ() == 10));

        // Even after 100 ticks, a second shot adds no strike, so the count stays at 3.
        server.tick(100);
        shoot.run();
        assertEquals(3, world.getHappenings("lightning").size());
        // This arrow is shot while the bow is held; the hand is emptied and one tick passes before
        // it lands, and it still brings three more strikes.
        Projectile arrow = player.shootBow();
        player.getInventory().setItemInMainHand(null);
        server.tick(1);
        land(arrow, landing);
        assertEquals(6, world.getHappenings("lightning").size());
        server.tick(101);
        // After 101 more ticks nothing is left on the scheduler.
        assertTrue(server.getServer().getScheduler().getPendingTasks().isEmpty());
    }
}

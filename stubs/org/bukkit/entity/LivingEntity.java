// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

/** A mob (or, as Player, a player): health, potion effects, what it holds and wears, who killed it. */
public class LivingEntity extends Entity implements ProjectileSource {
    private final PlayerInventory inventory;
    private final EntityEquipment equipment;
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private final Map<PotionEffectType, Long> effectEnds = new HashMap<>();
    private double health = 20;
    private Player killer;

    public LivingEntity(Location location) {
        super(location);
        this.inventory = new PlayerInventory(getClass().getSimpleName());
        this.equipment = new EntityEquipment(inventory);
    }

    PlayerInventory inventory() {
        return inventory;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + health + ")");
        }
        this.health = health;
    }

    /**
     * Always 20, unlike Bukkit's attribute-based maximum.
     */
    public double getMaxHealth() {
        return 20;
    }

    public boolean isDead() {
        return health <= 0;
    }

    /** Damage as the server deals it: the damage event goes to the plug-ins, then what they left of it is taken from health; at 0 the entity dies. */
    public void damage(double amount, Entity source) {
        EntityDamageEvent event = source == null ? new EntityDamageEvent(this, amount) : new EntityDamageByEntityEvent(source, this, amount);
        getWorld().getServer().getPluginManager().callEvent(event);
        if (event.isCancelled() || isDead()) {
            return;
        }
        if (source instanceof Player player) {
            killer = player;
        }
        // Event damage comes off whole, with no armour reduction as on a server.
        health = Math.max(0, health - event.getDamage());
        if (isDead()) {
            getWorld().getServer().getPluginManager().callEvent(new EntityDeathEvent(this));
        }
    }

    /** Stand-in: draws the bow in the main hand and lets go. The shoot event goes to the plug-ins; the arrow that is returned lands with a ProjectileHitEvent. */
    public Projectile shootBow() {
        Projectile arrow = new Projectile(getLocation(), this);
        getWorld().getServer().getPluginManager().callEvent(new EntityShootBowEvent(this, getEquipment().getItemInMainHand(), arrow));
        return arrow;
    }

    public Player getKiller() {
        return killer;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        effectEnds.put(effect.getType(), getWorld().getServer().getScheduler().getCurrentTick() + effect.getDuration());
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /** The effect of that type until its duration has gone by in ticks, then null. */
    public PotionEffect getPotionEffect(PotionEffectType type) {
        // Expiry is checked only when read, not ticked as on a server.
        if (effects.containsKey(type) && getWorld().getServer().getScheduler().getCurrentTick() >= effectEnds.get(type)) {
            effects.remove(type);
        }
        return effects.get(type);
    }
}

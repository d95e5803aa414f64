// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    /** Something that happened in the world (a drop, lightning, an explosion, a sound, particles), kept for tests and the example. */
    public record Happening(String kind, Location location, Object what) {
    }

    private final String name;
    private final Server server;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final List<Happening> happenings = new ArrayList<>();

    public World(String name, Server server) {
        this.name = name;
        this.server = server;
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(List.of(x, y, z));
        } else {
            blocks.put(List.of(x, y, z), type);
        }
    }

    public List<Happening> getHappenings(String kind) {
        return happenings.stream().filter(h -> h.kind().equals(kind)).toList();
    }

    private void record(String kind, Location location, Object what) {
        happenings.add(new Happening(kind, location.clone(), what));
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        record("drop", location, item.clone());
    }

    /**
     * Only records the strike and returns nothing, so nothing is hurt or set on fire. Bukkit
     * spawns a lightning entity and returns it.
     */
    public void strikeLightning(Location location) {
        record("lightning", location, null);
    }

    /**
     * Only records the explosion and returns true. Bukkit's server breaks blocks, damages
     * entities, and returns false when the explosion is cancelled.
     */
    public boolean createExplosion(Location location, float power) {
        record("explosion", location, power);
        return true;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        record("sound", location, sound);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        record("particle", location, particle);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        record("particle", location, particle);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count) {
        record("particle", new Location(this, x, y, z), particle);
    }

    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        record("particle", new Location(this, x, y, z), particle);
    }
}

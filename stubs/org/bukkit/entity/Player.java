// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender, InventoryHolder, OfflinePlayer {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private int level;
    private float exp;
    private int totalExperience;
    private float walkSpeed = 0.2f;
    private InventoryView openView;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** Stand-in: every message the player was sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    public PlayerInventory getInventory() {
        return inventory();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public int getExpToLevel() {
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }

    /** Adds experience points, going up a level each time the bar fills. */
    public void giveExp(int amount) {
        totalExperience += amount;
        float points = exp * getExpToLevel() + amount;
        while (points >= getExpToLevel()) {
            points -= getExpToLevel();
            level++;
        }
        exp = points / getExpToLevel();
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        if (walkSpeed < -1 || walkSpeed > 1) {
            throw new IllegalArgumentException(walkSpeed + " is too high");
        }
        this.walkSpeed = walkSpeed;
    }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory, this);
        return openView;
    }

    public void closeInventory() {
        // Fires no close event, unlike Bukkit.
        openView = null;
    }

    /** The open menu, or null when none is open. */
    public InventoryView getOpenInventory() {
        // Bukkit never gives null here; with no menu open it returns the player's own inventory
        // view.
        return openView;
    }

    /** The first block that is not air (or not in transparent) on the line of sight from the eyes, or the last one within reach. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getLocation();
        double x = eye.getX();
        double y = eye.getY() + 1.62;
        double z = eye.getZ();
        var direction = eye.getDirection();
        Block block = null;
        for (double d = 0; d <= maxDistance; d += 0.1) {
            block = getWorld().getBlockAt((int) Math.floor(x + direction.getX() * d), (int) Math.floor(y + direction.getY() * d),
                    (int) Math.floor(z + direction.getZ() * d));
            if (transparent == null ? block.getType() != Material.AIR : !transparent.contains(block.getType())) {
                break;
            }
        }
        return block;
    }

    /** Breaks the block as the player would: the break event goes to the plug-ins, then, unless they cancelled it or already made it air, the block drops itself (not in creative, and only if they left drops on) and turns to air. */
    public boolean breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        getWorld().getServer().getPluginManager().callEvent(event);
        Material type = block.getType();
        if (event.isCancelled() || type == Material.AIR) {
            return false;
        }
        if (event.isDropItems() && gameMode != GameMode.CREATIVE) {
            // Drops one item of the block's own type; a real server drops what the block's loot
            // gives for the tool held.
            getWorld().dropItemNaturally(block.getLocation(), new ItemStack(type));
        }
        block.setType(Material.AIR);
        return true;
    }
}

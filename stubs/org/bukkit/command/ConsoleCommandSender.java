// Part of the stand-in for the Bukkit API / Minecraft server (see README): not Bukkit, only what the plug-in calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** Stand-in: what the console was told. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}

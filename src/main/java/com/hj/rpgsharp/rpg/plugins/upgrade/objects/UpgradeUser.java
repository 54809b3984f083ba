package com.hj.rpgsharp.rpg.plugins.upgrade.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Tracks players in an upgrade session in a static map keyed by UUID, along with the item they
 * started with. register adds the entry. start stores the id of a task supplied by the caller and
 * launches a timer that unregisters the player once they go offline. unregister removes the entry,
 * cancels both tasks and clears the item-stack metadata.
 */
public class UpgradeUser {

    private static final Map<UUID, UpgradeUser> users = new HashMap<>();

    public static boolean isRegister(Player player) {
        return users.containsKey(player.getUniqueId());
    }

    public static Map<UUID, UpgradeUser> getUsers() {
        return users;
    }

    private final Player player;
    private final UUID uuid;

    /**
     * Stays 0 until start is called, so unregister before start cancels task id 0.
     */
    private int schedulerTask;

    private int checkOnlineTask;

    private final ItemStack startingItem;

    private final BukkitScheduler scheduler;

    public UpgradeUser(Player player, ItemStack itemStack) {
        this.player = player;
        this.uuid = player.getUniqueId();
        this.scheduler = Bukkit.getScheduler();
        this.startingItem = itemStack;
    }

    /**
     * Does not unregister the user or clear any metadata.
     */
    public void forceGive() {
        player.getInventory().addItem(startingItem);
    }

    public void start(BukkitTask bukkitTask) {
        schedulerTask = bukkitTask.getTaskId();
        // Stop tracking the user once they are no longer online
        checkOnlineTask = scheduler.runTaskTimer(RPGSharpPlugin.getInstance(), () -> {
            if (!PlayerUtil.isOnline(uuid) || !player.isOnline()) {
                cancelSchedulers();
                unregister();
            }
        }, 5L, 5L).getTaskId();
    }

    public void register() {
        users.put(uuid, this);
    }

    public void unregister() {
        users.remove(uuid);
        cancelSchedulers();
        // Only the item-stack key is removed; the NPC key is left as it is.
        MetadataUtil.removeMetadata(player, UpgradeLoader.ITEM_STACK_KEY);
    }

    private void cancelSchedulers() {
        scheduler.cancelTask(schedulerTask);
        scheduler.cancelTask(checkOnlineTask);
    }
}

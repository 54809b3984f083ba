/*
 * Static, thread-safe registry of RPGUser objects keyed by UUID string, with lookups by uuid,
 * character, Bukkit player or nickname. Every lookup reads the same map that RPGUser.register
 * fills.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class RPGUserLoader {

    private static final ConcurrentHashMap<String, RPGUser> rpgUser = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<String, RPGUser> getMap() {
        return rpgUser;
    }

    public static void put(String uuid, RPGUser rpgUser) {
        RPGUserLoader.rpgUser.put(uuid, rpgUser);
    }

    public static RPGUser getRPGUser(String uuid) {
        // Returns null when the uuid is not registered.
        return rpgUser.getOrDefault(uuid, null);
    }

    public static RPGUser getRPGUser(RPGPlayer rpgPlayer) {
        return getRPGUser(rpgPlayer.getUUID());
    }

    /**
     * A String argument binds to the uuid overload at compile time, so this overload is reached
     * only when the static type is not String; it returns null when PlayerUtil finds no player.
     */
    public static RPGUser getRPGUser(Object nickname) {
        Player player = PlayerUtil.getPlayer(nickname);
        if (player == null) return null;
        return getRPGUser(player);
    }

    public static RPGUser getRPGUser(Player player) {
        return rpgUser.getOrDefault(PlayerUtil.getUUID(player), null);
    }

    public static List<RPGUser> getOnlineUsers() {
        // Snapshot copy of every registered user, so callers can iterate while the map changes.
        return new ArrayList<>(rpgUser.values());
    }

}

/*
 * Declares the two operations each version-specific class supplies, renaming a player and
 * re-sending that player to clients. It also adds a default that moves a player to another world
 * briefly and then back.
 */
package com.hj.rpgsharp.rpg.apis.nickname;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public interface NicknameAPI {
    /**
     * Evaluated once, when the interface is initialized, so the plugin instance must already exist
     * by then.
     */
    JavaPlugin JAVA_PLUGIN = RPGSharpPlugin.getInstance();

    void setPlayerName(Player player, String name);
    void reloadPlayer(Player player);
    /**
     * Moves the player to the spawn of the world named by magicSpellReloadWorld and back to the
     * saved location 5 ticks later. If that world is absent, the call on the null world throws
     * inside the try, and the player gets a red error message instead of moving.
     */
    default void updateMagicSpellVariable(Player player) {
        Location currentLocation = player.getLocation();
        World world = Bukkit.getWorld(PluginConfig.getInstance().magicSpellReloadWorld);
        try {
            player.teleport(world.getSpawnLocation());
            Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(), () -> {
                player.teleport(currentLocation);
            }, 5L);
        } catch (Exception e) {
            player.sendMessage("§c플레이어를 업데이트 할 월드가 없습니다.");
        }
    }
}

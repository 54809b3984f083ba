/*
 * Stores a world name, coordinates and facing as plain fields so they can be serialised, and
 * rebuilds a Bukkit Location from them. Every save first fires an RPGLocationSaveEvent and leaves
 * the old values untouched if a listener cancels it. The nickname is transient and is set by the
 * first save through an RPGPlayer.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGLocationSaveEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class RPGLocation {

    private String worldName;

    private double x;

    private double y;

    private double z;

    private float yaw;

    private float pitch;

    /**
     * Transient, so it is not written with the stored fields and stays null after loading until
     * the next save sets it.
     */
    private transient String nickname;

    public RPGLocation() {
    }

    private void saveLocation(Location location) {
        final RPGLocationSaveEvent saveEvent = new RPGLocationSaveEvent(this.nickname, location);

        Bukkit.getPluginManager().callEvent(saveEvent);

        if (saveEvent.isCancelled()) {
            return;
        }

        worldName = location.getWorld().getName();
        x = location.getX();
        y = location.getY();
        z = location.getZ();
        yaw = location.getYaw();
        pitch = location.getPitch();
    }

    public void saveLocation(RPGPlayer rpgPlayer) {
        // Kept from the first save, so a later save for another player still reports the first
        // nickname in its event.
        if (nickname == null) {
            this.nickname = rpgPlayer.getNickname();
        }

        saveLocation(rpgPlayer.toPlayer().getLocation());
    }

    public void saveLocation(Player player) {
        if (player == null) {
            return;
        }

        saveLocation(RPGPlayerLoader.getRPGPlayer(player.getUniqueId().toString()));
    }

    /**
     * 위치 반환
     *
     * @return Location
     */
    public Location getLocation() {
        Location location;
        try {
            // Any exception, or a world that is not loaded, falls back to the spawn point of the
            // server's first world.
            location = new Location(Bukkit.getWorld(worldName), x, y, z, yaw, pitch);

            if (location.getWorld() == null) {
                location = Bukkit.getWorlds().get(0).getSpawnLocation();
            }
        } catch (Exception e) {
            location = Bukkit.getWorlds().get(0).getSpawnLocation();
        }

        return location;
    }
}

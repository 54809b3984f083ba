package com.hj.rpgsharp.rpg.plugins.area.listener;

import com.hj.rpgsharp.rpg.plugins.area.objects.Area;
import com.hj.rpgsharp.rpg.plugins.area.objects.AreaLoader;
import com.hj.rpgsharp.rpg.plugins.area.objects.PlayerArea;
import com.hj.rpgsharp.rpg.plugins.area.objects.PlayerAreaLoader;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Keeps the player-area map in step with sessions. A joining player gets an entry built from the
 * areas at their location. A quitting player's entry is dropped, which stops the refresh timers
 * from visiting them.
 */
@SuppressWarnings("ALL")
public class AreaListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        String uuid = player.getUniqueId().toString();
        List<Area> areaList = AreaLoader.getAreaListInLocation(player.getLocation());

        // The entry must be stored first, because the next line reads it back from the map; only
        // the area returned by getHighArea shows its boss bar.
        PlayerAreaLoader.put(new PlayerArea(uuid, areaList));
        Area area = PlayerAreaLoader.getPlayerArea(uuid).getHighArea();
        if (area != null && area.isBossBar()) area.getBossBar().addPlayer(player);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        String uuid = player.getUniqueId().toString();

        // Both refresh timers iterate over this map's keys, so removing the entry is what ends
        // updates for this player.
        PlayerAreaLoader.getPlayerAreaMap().remove(uuid);
    }
}

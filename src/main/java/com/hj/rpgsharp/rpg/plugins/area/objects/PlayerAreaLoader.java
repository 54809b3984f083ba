/*
 * Tracks, per UUID string, which areas each player is in and keeps boss bars and area events
 * consistent as they move. updatePlayerArea takes the areas at the player's location and diffs
 * them against the stored list to get exits and entries, then updates the PlayerArea. It then
 * compares getHighArea before and after to swap boss bars and fire a change event. Name lookups
 * fall back to a fixed default label. The static map is shared with the listener and both timers.
 */
package com.hj.rpgsharp.rpg.plugins.area.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.area.AreaChangeEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.area.AreaEnterEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.area.AreaExitEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class PlayerAreaLoader {
    private static final HashMap<String, PlayerArea> playerAreaMap = new HashMap<>();
    private static final String DEFAULT_AREA_NAME = "§f알 수 없음";

    /**
     * PlayerAreaLoader에 입력한 데이터 값을 넣습니다 (덮어씌움)
     * @param data PlayerArea 객체
     */
    public static void put(PlayerArea data) {
        playerAreaMap.put(data.getUUID(),data);
    }

    /**
     * 모든 유저가 들어가 있는 맵을 리턴합니다
     * @return HashMap&lt;String,PlayerArea&gt; 객체
     */
    public static HashMap<String,PlayerArea> getPlayerAreaMap() {
        return playerAreaMap;
    }

    /**
     * UUID에 해당되는 유저의 인스턴스를 가져옵니다
     * @param uuid UUID 문자열
     * @return PlayerArea 객체 or null
     */
    public static PlayerArea getPlayerArea(String uuid) {
        return playerAreaMap.get(uuid);
    }

    public static PlayerArea getPlayerArea(Player player) {
        return playerAreaMap.get(PlayerUtil.getUUID(player));
    }

    public static PlayerArea getPlayerArea(RPGPlayer rpgPlayer) {
        return playerAreaMap.get(rpgPlayer.getUUID());
    }

    /**
     * 플레이어가 속해있는 지역의 이름을 가져옵니다
     * @param uuid 유저 UUID
     * @return String (지역의 이름 or 알 수 없음)
     */
    public static String getPlayerAreaName(String uuid) {
        PlayerArea data = playerAreaMap.get(uuid);
        if (data != null) {
            Area area = data.getHighArea();

            // Area ids are used as display names; & is converted to the § prefix as in the boss
            // bar title.
            return area != null ? area.getId().replace("&","§") : DEFAULT_AREA_NAME;
        } else {
            return DEFAULT_AREA_NAME;
        }
    }

    public static String getPlayerAreaName(RPGPlayer rpgPlayer) {
        return getPlayerAreaName(rpgPlayer.getUUID());
    }

    public static String getPlayerAreaName(Player player) {
        return getPlayerAreaName(player.getUniqueId().toString());
    }

    /**
     * 플레이어의 Area 정보를 업데이트 합니다
     * @param uuid 플레이어 uuid
     * @param syncCallEvent true면 이벤트를 메인 스레드 작업으로 예약해 호출합니다
     */
    public static void updatePlayerArea(String uuid, boolean syncCallEvent) {
        Player player = PlayerUtil.getPlayer(uuid);
        PlayerArea playerArea = playerAreaMap.get(uuid);

        // Players without an entry, such as those who have quit, are skipped before any event or
        // bar is touched.
        if (playerArea == null) return;

        World world = player.getWorld();
        Area oldArea = playerArea.getHighArea();
        List<Area> oldAreaList = playerArea.getAreaList();
        List<Area> newAreaList = AreaLoader.getAreaListInLocation(player.getLocation());
        // Area does not override equals, so these differences compare instances. For example, old
        // [A,B] and new [B,C] give exitList [A] and enterList [C], leaving B untouched.
        List<Area> exitList = new ArrayList<>(oldAreaList);
        List<Area> enterList = new ArrayList<>(newAreaList);
        exitList.removeAll(newAreaList);
        enterList.removeAll(oldAreaList);

        if (!exitList.isEmpty()) {
            for (Area area : exitList) {
                // Each exited area's bar is removed, whether or not it was the one being shown.
                if (area.isBossBar()) area.getBossBar().removePlayer(player);

                AreaExitEvent event = new AreaExitEvent(player,playerArea,area);
                // With syncCallEvent the event runs as a main-thread task on a later tick, after
                // exit below has already changed the PlayerArea. Otherwise listeners run before
                // that change.
                if (syncCallEvent) Bukkit.getScheduler().scheduleSyncDelayedTask(RPGSharpPlugin.getInstance(),() -> Bukkit.getPluginManager().callEvent(event));
                else Bukkit.getPluginManager().callEvent(event);
                playerArea.exit(area);
            }
        }

        if (!enterList.isEmpty()) {
            for (Area area : enterList) {
                // An entered area whose world name differs from the player's world is neither
                // announced nor added.
                if (!world.getName().equals(area.getWorldName())) continue;

                AreaEnterEvent event = new AreaEnterEvent(player,playerArea,area);
                if (syncCallEvent) Bukkit.getScheduler().scheduleSyncDelayedTask(RPGSharpPlugin.getInstance(),() -> Bukkit.getPluginManager().callEvent(event));
                else Bukkit.getPluginManager().callEvent(event);
                playerArea.enter(area);
            }
        }

        // A change is detected by comparing the getHighArea instance before and after. For
        // example, moving from A into an overlapping B that now wins swaps A's bar for B's and
        // fires AreaChangeEvent(A, B). Leaving all areas gives a change to null, which removes the
        // bar and adds none.
        if (oldArea != null && oldArea != playerArea.getHighArea()) {
            if (oldArea.isBossBar()) oldArea.getBossBar().removePlayer(player);
            if (playerArea.getHighArea() != null) {
                if (playerArea.getHighArea().isBossBar()) playerArea.getHighArea().getBossBar().addPlayer(player);
            }

            AreaChangeEvent event = new AreaChangeEvent(player,oldArea,playerArea.getHighArea());
            if (syncCallEvent) Bukkit.getScheduler().scheduleSyncDelayedTask(RPGSharpPlugin.getInstance(),() -> Bukkit.getPluginManager().callEvent(event));
            else Bukkit.getPluginManager().callEvent(event);
        } else {
            // Going from no area into one fires no change event here, since the enter event above
            // covers it; only the new area's bar is shown.
            if (oldArea == null && playerArea.getHighArea() != null) {
                if (playerArea.getHighArea().isBossBar()) playerArea.getHighArea().getBossBar().addPlayer(player);
            }
        }
    }
}

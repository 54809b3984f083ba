/*
 * A global registry of areas keyed by id, filled by the plugin's loading. getAreaListInLocation
 * scans every area and returns a fresh list of those that contain the location, empty when none
 * match. The list follows the map's iteration order.
 */
package com.hj.rpgsharp.rpg.plugins.area.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

public class AreaLoader {
    private static final Map<String, Area> areaMap = new HashMap<>();

    public static void put(Area data) {
        areaMap.put(data.getId(),data);
    }

    /**
     * Returns the live map, so readAll can clear it in place.
     */
    public static Map<String,Area> getMap() {
        return areaMap;
    }

    public static Area getArea(String id) {
        return areaMap.get(id);
    }

    public static List<Area> getAreaListInLocation(Location location) {
        List<Area> list = new ArrayList<>();

        areaMap.values().forEach(area -> {
            if (area.isInLocation(location)) list.add(area);
        });

        return list;
    }
}

/*
 * Tracks which areas a player, identified by a UUID string, is inside. enter and exit add to and
 * remove from the caller-supplied list itself, and getHighArea scans that list.
 */
package com.hj.rpgsharp.rpg.plugins.area.objects;

import java.util.List;

public class PlayerArea {
    private final String uuid;
    private final List<Area> areaList;

    public PlayerArea(String uuid, List<Area> areaList) {
        this.uuid = uuid;
        this.areaList = areaList;
    }

    public String getUUID() {
        return uuid;
    }

    public List<Area> getAreaList() {
        return areaList;
    }

    /**
     * 플레이어가 속해있는 지역 중 우선순위가 가장 높은 지역을 가져옵니다
     * @return Area 객체 or null
     */
    public Area getHighArea() {
        Area high = null;
        for (Area area : areaList) {
            // Strict > keeps the earlier area on ties, so priorities 3, 5, 5 return the first 5.
            if (high == null || area.getPriority() > high.getPriority()) high = area;
        }
        return high;
    }

    public void enter(Area area) {
        areaList.add(area);
    }

    public void exit(Area area) {
        areaList.remove(area);
    }
}

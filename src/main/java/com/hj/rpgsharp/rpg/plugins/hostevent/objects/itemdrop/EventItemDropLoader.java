/*
 * Lazily created singleton holding the one current item drop event, if any, and a single purple
 * boss bar shared by every item drop event. The volatile field plus the second null check inside
 * the lock make concurrent first calls build only one loader. isStart is the running flag that the
 * listeners and the save task rely on.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

//Singleton
public class EventItemDropLoader {

    private static volatile EventItemDropLoader instance;

    /**
     * Null means no item drop event is running.
     */
    private EventItemDrop eventItemDrop = null;
    private final BossBar bossBar;

    public static EventItemDropLoader getInstance() {
        if (instance == null) {
            synchronized (EventItemDropLoader.class) {
                if (instance == null) {
                    instance = new EventItemDropLoader();
                }
            }
        }
        return instance;
    }

    private EventItemDropLoader() {
        // The title starts blank and the timer overwrites it on its first run.
        bossBar = Bukkit.createBossBar(" ", BarColor.PURPLE, BarStyle.SOLID, BarFlag.DARKEN_SKY);
    }

    public BossBar getBossBar() {
        return bossBar;
    }

    public void put(EventItemDrop eventItemDrop) {
        this.eventItemDrop = eventItemDrop;
    }

    public EventItemDrop getEvent() {
        return eventItemDrop;
    }

    public boolean isStart() {
        return eventItemDrop != null;
    }
}

/*
 * Lazily created singleton holding the one current exp event, if any, and a single green boss bar
 * reused by every exp event. The instance field is volatile and is checked again inside the lock,
 * so concurrent first calls create only one loader.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

//Singleton
public class EventExpLoader {

    private static volatile EventExpLoader instance;

    /**
     * Null means no exp event is running, which is exactly what isStart reports.
     */
    private EventExp eventExp = null;
    private final BossBar bossBar;

    public static EventExpLoader getInstance() {
        if (instance == null) {
            synchronized (EventExpLoader.class) {
                if (instance == null) {
                    instance = new EventExpLoader();
                }
            }
        }
        return instance;
    }

    private EventExpLoader() {
        // The title starts blank and the timer overwrites it on its first run.
        bossBar = Bukkit.createBossBar(" ", BarColor.GREEN, BarStyle.SOLID, BarFlag.DARKEN_SKY);
    }

    public BossBar getBossBar() {
        return bossBar;
    }

    public EventExp getEvent() {
        return eventExp;
    }

    public void put(EventExp eventExp) {
        this.eventExp = eventExp;
    }

    public boolean isStart() {
        return eventExp != null;
    }
}

/*
 * Describes one cuboid region in a named world, given by two corner positions plus an id, a
 * priority and a boss-bar flag. isInLocation checks the world name and then tests each axis
 * against the inclusive range between the corners, so the order of the corners does not matter.
 * The boss bar is built on first request and reused; the field is transient so it is excluded from
 * serialized data.
 */
package com.hj.rpgsharp.rpg.plugins.area.objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

@SuppressWarnings("ALL")
public class Area {
    private String id;
    private int priority;
    private String worldName;
    private boolean bossBar;

    private AreaPosition position1;
    private AreaPosition position2;
    private transient BossBar bossBarInstance;

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public String getWorldName() {
        return worldName;
    }

    public AreaPosition getPosition1() {
        return position1;
    }

    public AreaPosition getPosition2() {
        return position2;
    }

    /**
     * Adds this area to the shared registry under its id, replacing any area already stored with
     * that id.
     */
    public void register() {
        AreaLoader.put(this);
    }

    public boolean isInLocation(Location location) {
        // Block coordinates are tested. For example, corners at x=10 and x=-5 accept block x from
        // -5 to 10 inclusive, and a position at x=10.9 falls in block 10, so it is inside.
        return location.getWorld().getName().equals(worldName) && isXInRange(location.getBlockX()) && isYInRange(location.getBlockY()) && isZInRange(location.getBlockZ());
    }

    private boolean isXInRange(double x) {
        double p1x = Math.min(position1.getX(),position2.getX());
        double p2x = Math.max(position1.getX(),position2.getX());

        return x >= p1x && x <= p2x;
    }

    private boolean isYInRange(double y) {
        double p1y = Math.min(position1.getY(),position2.getY());
        double p2y = Math.max(position1.getY(),position2.getY());
        return y >= p1y && y <= p2y;
    }

    private boolean isZInRange(double z) {
        double p1z = Math.min(position1.getZ(),position2.getZ());
        double p2z = Math.max(position1.getZ(),position2.getZ());
        return z >= p1z && z <= p2z;
    }

    private BossBar createBossBar() {
        // The id doubles as the title, with & turned into the § colour prefix, so an id like
        // &aTown shows as green text. Colour, style and full progress are fixed.
        BossBar bar = Bukkit.createBossBar(id.replace("&", "§"), BarColor.GREEN, BarStyle.SOLID);
        bar.setProgress(1);

        return bar;
    }

    public BossBar getBossBar() {
        // The bar is created lazily and kept, so every player added later sees the same bar
        // instance.
        if (bossBarInstance == null) bossBarInstance = createBossBar();

        return bossBarInstance;
    }
    
    public boolean isBossBar() {
        return bossBar;
    }
}

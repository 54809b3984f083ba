// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2.boss): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2.boss;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

/** A boss bar; players see it appear ("[bossbar] title"), change and disappear ("[bossbar-] title"). */
public class CraftBossBar implements BossBar {
    private String title;
    private BarColor color;
    private BarStyle style;
    private double progress = 1.0;
    private boolean visible = true;
    private final List<Player> players = new ArrayList<>();

    public CraftBossBar(String title, BarColor color, BarStyle style) { this.title = title; this.color = color; this.style = style; }

    private void show(Player p) { if (visible) p.sendMessage("[bossbar] " + title + " (" + Math.round(progress * 100) + "%)"); }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; players.forEach(this::show); }
    public BarColor getColor() { return color; }
    public void setColor(BarColor color) { this.color = color; }
    public BarStyle getStyle() { return style; }
    public void setStyle(BarStyle style) { this.style = style; }
    public double getProgress() { return progress; }

    public void setProgress(double progress) {
        if (progress < 0 || progress > 1) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        this.progress = progress;
    }

    public void addPlayer(Player player) { if (!players.contains(player)) { players.add(player); show(player); } }
    public void removePlayer(Player player) { if (players.remove(player) && visible) player.sendMessage("[bossbar-] " + title); }
    public void removeAll() { new ArrayList<>(players).forEach(this::removePlayer); }
    public List<Player> getPlayers() { return new ArrayList<>(players); }
    public boolean isVisible() { return visible; }
    /**
     * Only the flag changes and players are told nothing, as with setColor, setStyle and
     * setProgress; CraftBukkit updates the bar for its players at once.
     */
    public void setVisible(boolean visible) { this.visible = visible; }
}

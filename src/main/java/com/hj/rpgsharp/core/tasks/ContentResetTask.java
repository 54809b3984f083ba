/*
 * A polled task that performs daily and weekly content resets. Each run compares the current
 * wall-clock time, to the second, with the configured reset hour. On a match, it fires
 * RPGDayEvent, rebuilds ClearTarget's daily set from the online players, saves it and broadcasts a
 * notice. When that same moment also falls on the configured Korean weekday name, the same steps
 * follow for the weekly set. The task must run at least once within the matching second, or that
 * day's reset is missed.
 */
package com.hj.rpgsharp.core.tasks;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGDayEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGWeekEvent;
import com.hj.rpgsharp.rpg.objects.ClearTarget;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class ContentResetTask extends BukkitRunnable {

    /**
     * Set true on a daily reset and cleared 100 ticks later. This blocks further runs within the
     * matching second from resetting twice.
     */
    private boolean resetting = false;

    @Override
    public void run() {
        if (resetting) return;
        checkWeekReset();
    }

    private String getCurrentTime() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    private String getCurrentDayName() {
        // The Korean full day name is what PluginConfig.weekDay is compared against.
        return LocalDateTime.now().getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("ko"));
    }

    private void checkWeekReset() {
        if (!checkDayReset()) return;   // 주간 확인 전에 일일 확인
        String dayName = getCurrentDayName();
        if (dayName.equals(PluginConfig.getInstance().weekDay)) {
            RPGWeekEvent event = new RPGWeekEvent(RPGPlayerLoader.getOnlineRPGPlayers());
            Bukkit.getPluginManager().callEvent(event);

            ClearTarget clearTarget = ClearTarget.getInstance();
            clearTarget.getWeekTargets().clear();
            clearTarget.addAllOnlinePlayersInWeek();
            clearTarget.write();

            Bukkit.broadcastMessage("§e§l주간 콘텐츠가 초기화되었습니다.");
            // The weekly branch schedules its own clear as well, so two delayed tasks both set the
            // flag back to false.
            Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(), () -> resetting = false, 100L);
        }
    }

    private boolean checkDayReset() {
        int hour = PluginConfig.getInstance().dailyHour;
        // Hours above 9 are used as is, and others get a leading zero, e.g. 7 becomes "07:00:00",
        // 9 becomes "09:00:00" and 18 becomes "18:00:00".
        String dayHour = hour > 9 ? (hour + ":00:00") : ("0" + hour + ":00:00");
        if (!getCurrentTime().equals(dayHour)) return false;

        // The flag is raised before events fire, so any run during the reset returns at once.
        resetting = true;

        RPGDayEvent event = new RPGDayEvent(RPGPlayerLoader.getOnlineRPGPlayers());
        Bukkit.getPluginManager().callEvent(event);

        ClearTarget clearTarget = ClearTarget.getInstance();
        clearTarget.getDayTargets().clear();
        clearTarget.addAllOnlinePlayersInDay();
        clearTarget.write();

        Bukkit.broadcastMessage("§e§l일일 콘텐츠가 초기화되었습니다.");
        Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(), () -> resetting = false, 100L);
        return true;
    }
}

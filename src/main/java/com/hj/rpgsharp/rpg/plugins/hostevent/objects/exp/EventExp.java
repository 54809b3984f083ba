/*
 * Experience-rate host event whose boss bar and running state live in the EventExpLoader
 * singleton. start schedules a HostEvent.Timer every 20 ticks with no delay, keeps its task id,
 * and shows the bar and start message to each online character's player. stop cancels that task,
 * empties the bar, clears the loader so isStart turns false, and sends the stop message. start
 * does not register the event with the loader, so callers put it there first for listeners to see
 * it as running.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.HostEventMessage;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.HostEvent;

import org.bukkit.Bukkit;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class EventExp extends HostEvent {

    /**
     * Id of the scheduled timer, which stop needs to cancel it; valid only after start.
     */
    private int taskId;

    public EventExp(double rate, int time) {
        super(rate, time);
    }

    @Override
    public void start() {
        BukkitTask timer = new Timer(this).runTaskTimer(RPGSharpPlugin.getInstance(), 0, 20);
        taskId = timer.getTaskId();

        RPGPlayerLoader.getOnlineRPGPlayers().forEach(rpgPlayer -> {
            Player player = rpgPlayer.toPlayer();
            getBossBar().addPlayer(player);
            HostEventMessage.EXP_START.sendMessage(player);
        });
    }

    @Override
    public void stop() {
        Bukkit.getScheduler().cancelTask(taskId);
        getBossBar().removeAll();
        getLoader().put(null);

        RPGPlayerLoader.getOnlineRPGPlayers().forEach(rpgPlayer -> {
            Player player = rpgPlayer.toPlayer();
            HostEventMessage.EXP_STOP.sendMessage(player);
        });
    }

    @Override
    public String getBossBarTitle(int timerTime) {
        // Fills the title template with the remaining count and this event's rate.
        return HostEventMessage.EXP_BOSSBAR_TITLE.replace(timerTime, rate);
    }

    @Override
    public BossBar getBossBar() {
        return getLoader().getBossBar();
    }

    public EventExpLoader getLoader() {
        return EventExpLoader.getInstance();
    }
}

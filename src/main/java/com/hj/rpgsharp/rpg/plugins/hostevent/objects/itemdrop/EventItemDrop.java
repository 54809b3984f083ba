/*
 * Item-drop-rate host event that mirrors the exp event but uses EventItemDropLoader's purple bar
 * and the item drop messages. start schedules a HostEvent.Timer every 20 ticks with no delay,
 * keeps the task id, and adds each online character's player to the bar with a start message. stop
 * cancels the task, empties the bar, clears the loader and announces the end. Registering the
 * event with the loader is left to the caller, as the load task does before calling start.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.HostEventMessage;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.HostEvent;

import org.bukkit.Bukkit;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class EventItemDrop extends HostEvent {

    /**
     * Id of the scheduled timer, which stop needs to cancel it; valid only after start.
     */
    private int taskId;

    public EventItemDrop(double rate, int time) {
        super(rate, time);
    }

    @Override
    public BossBar getBossBar() {
        return getLoader().getBossBar();
    }

    @Override
    public String getBossBarTitle(int timerTime) {
        // Fills the title template with the remaining count and this event's rate.
        return HostEventMessage.ITEM_DROP_BOSSBAR_TITLE.replace(timerTime, rate);
    }

    @Override
    public void start() {
        BukkitTask timer = new Timer(this).runTaskTimer(RPGSharpPlugin.getInstance(), 0, 20);
        taskId = timer.getTaskId();

        RPGPlayerLoader.getOnlineRPGPlayers().forEach(rpgPlayer -> {
            Player player = rpgPlayer.toPlayer();
            getBossBar().addPlayer(player);
            HostEventMessage.ITEM_DROP_START.sendMessage(player);
        });
    }

    @Override
    public void stop() {
        Bukkit.getScheduler().cancelTask(taskId);
        getBossBar().removeAll();
        // Clearing the loader turns isStart false, so players loading a character afterwards are
        // no longer added to the bar.
        getLoader().put(null);

        RPGPlayerLoader.getOnlineRPGPlayers().forEach(rpgPlayer -> {
            Player player = rpgPlayer.toPlayer();
            HostEventMessage.ITEM_DROP_STOP.sendMessage(player);
        });
    }

    public EventItemDropLoader getLoader() {
        return EventItemDropLoader.getInstance();
    }
}

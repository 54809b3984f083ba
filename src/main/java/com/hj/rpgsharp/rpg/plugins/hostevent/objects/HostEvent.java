/*
 * Base for timed server-wide events that have a rate and a duration, driven by the nested Timer. A
 * subclass's start schedules a Timer. On each run the Timer writes the remaining count back into
 * timerTime, refreshes the boss bar title and progress, and calls stop at the end. Because
 * timerTime is stored on the event, a new Timer built from a stored event resumes from that count
 * instead of the full time.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;

import org.bukkit.boss.BossBar;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class HostEvent {

    protected double rate;
    protected int time;
    protected int timerTime;

    public HostEvent(double rate, int time) {
        this.rate = rate;
        this.time = time;
        // Zero means no countdown has run yet, so Timer starts from time.
        this.timerTime = 0;
    }

    /**
     * 호스트이벤트 만들 때 같이 줘야 하는 요소들
     * <P>호스트이벤트 시작
     * <P>호스트이벤트 종료
     * <P>보스바 제목 가져오기 (시간초 필요함)
     */

    public abstract void start();
    public abstract void stop();
    public abstract String getBossBarTitle(int timerTime);
    public abstract BossBar getBossBar();

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTimerTime() {
        return timerTime;
    }

    public void setTimerTime(int timerTime) {
        this.timerTime = timerTime;
    }

    protected void setBossBarContent(BossBar bossBar, double progress, String title) {
        bossBar.setTitle(title);
        bossBar.setProgress(progress);
    }

    public static class Timer extends BukkitRunnable {

        private final HostEvent event;
        private int time;

        public Timer(HostEvent event) {
            this.event = event;
            // Resumes from a stored count when it is positive; a fresh event, or one at 0, starts
            // at the full time, e.g. time 300 gives counts 300 down to 0.
            this.time = event.getTimerTime() > 0 ? event.getTimerTime() : event.getTime();
        }

        @Override
        public void run() {
            // The stop check comes one run after count 0 is shown, so a time of N gives N+1
            // updates before stop and cancel.
            if (time == -1) {
                event.stop();
                cancel();
                return;
            }

            // Storing the count first keeps timerTime current for a save taken while the event
            // runs.
            event.setTimerTime(time);

            BossBar bossBar = event.getBossBar();
            String title = event.getBossBarTitle(time);
            double progress;
            // The percentage of remaining over total time is scaled to a fraction, e.g. a result
            // of 25 gives 0.25. The clamps keep it in the 0 to 1 range that BossBar.setProgress
            // accepts, even when a count exceeds time.
            progress = NumberUtil.getPercentage(time, event.getTime()) / 100.0;
            if (progress <= 0) progress = 0;
            if (progress > 1) progress = 1;

            event.setBossBarContent(bossBar, progress, title);
            time--;
        }
    }
}

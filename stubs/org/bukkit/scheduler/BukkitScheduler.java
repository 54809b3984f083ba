// Stand-in for the Bukkit API (org.bukkit.scheduler): minimal working version for the RPGSharp host.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;

/** Tasks run on ticks: the host calls tick() 20 times a second; sync tasks run on the caller's thread, async ones in a pool. */
public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Scheduler async");
        t.setDaemon(true);
        return t;
    });
    private int nextId = 1;
    private long currentTick;

    private class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final boolean sync;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(Plugin owner, Runnable runnable, boolean sync, long delay, long period) {
            this.id = nextId++;
            this.owner = owner;
            this.runnable = runnable;
            this.sync = sync;
            this.period = period;
            this.nextRun = currentTick + Math.max(delay, 0);
        }

        public int getTaskId() { return id; }
        public Plugin getOwner() { return owner; }
        public boolean isSync() { return sync; }
        public boolean isCancelled() { return cancelled; }
        public void cancel() { cancelTask(id); }

        void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                owner.getLogger().log(Level.WARNING, "Task #" + id + " for " + owner.getName() + " generated an exception", t);
            }
        }
    }

    private synchronized BukkitTask add(Plugin plugin, Runnable task, boolean sync, long delay, long period) {
        if (plugin == null || task == null) throw new IllegalArgumentException("Plugin and task cannot be null");
        // CraftBukkit throws IllegalPluginAccessException for a disabled plugin, not
        // IllegalStateException.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        Task t = new Task(plugin, task, sync, delay, period);
        tasks.put(t.id, t);
        if (task instanceof BukkitRunnable) ((BukkitRunnable) task).setTask(t);
        return t;
    }

    /** One server tick: runs every task that is due (sync ones here, async ones in the pool). */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task t : tasks.values()) if (t.nextRun <= currentTick) due.add(t);
            for (Task t : due) {
                if (t.period > 0) t.nextRun = currentTick + t.period;
                else tasks.remove(t.id);
            }
        }
        for (Task t : due) {
            if (t.cancelled) continue;
            if (t.sync) t.run();
            else pool.execute(t::run);
        }
    }

    public synchronized long getCurrentTick() { return currentTick; }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, true, 0, -1); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, true, delay, -1); }
    /**
     * A negative period repeats every tick here, as at runTaskTimerAsynchronously, while
     * CraftBukkit runs a task with any negative period only once and turns only 0 into 1.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, true, delay, Math.max(period, 1)); }
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, false, 0, -1); }
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return add(plugin, task, false, delay, -1); }
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, false, delay, Math.max(period, 1)); }
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return runTask(plugin, task).getTaskId(); }
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return runTaskLater(plugin, task, delay).getTaskId(); }
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period).getTaskId(); }

    public synchronized void cancelTask(int taskId) {
        Task t = tasks.remove(taskId);
        if (t != null) t.cancelled = true;
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (Task t : new ArrayList<>(tasks.values())) if (t.owner.equals(plugin)) cancelTask(t.id);
    }

    public synchronized boolean isQueued(int taskId) { return tasks.containsKey(taskId); }
    public synchronized List<BukkitTask> getPendingTasks() { return new ArrayList<>(tasks.values()); }
}

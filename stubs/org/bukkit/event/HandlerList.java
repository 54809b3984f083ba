// Stand-in for the Bukkit API (org.bukkit.event): minimal working version for the RPGSharp host.
package org.bukkit.event;

import java.util.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/** The listeners of one event class, kept in priority order; every list is also kept in a static list. */
public class HandlerList {
    private static final ArrayList<HandlerList> allLists = new ArrayList<>();
    private final List<RegisteredListener> listeners = new ArrayList<>();

    public HandlerList() {
        synchronized (allLists) { allLists.add(this); }
    }

    public synchronized void register(RegisteredListener listener) {
        if (listeners.contains(listener)) throw new IllegalStateException("This listener is already registered to priority " + listener.getPriority());
        listeners.add(listener);
        listeners.sort(Comparator.comparing(RegisteredListener::getPriority));
    }

    public void registerAll(Collection<RegisteredListener> all) { for (RegisteredListener l : all) register(l); }
    public synchronized void unregister(RegisteredListener listener) { listeners.remove(listener); }
    public synchronized void unregister(Plugin plugin) { listeners.removeIf(l -> l.getPlugin().equals(plugin)); }
    public synchronized void unregister(Listener listener) { listeners.removeIf(l -> l.getListener().equals(listener)); }
    public synchronized RegisteredListener[] getRegisteredListeners() { return listeners.toArray(new RegisteredListener[0]); }

    public static void unregisterAll() { for (HandlerList h : getHandlerLists()) synchronized (h) { h.listeners.clear(); } }
    public static void unregisterAll(Plugin plugin) { for (HandlerList h : getHandlerLists()) h.unregister(plugin); }
    public static void unregisterAll(Listener listener) { for (HandlerList h : getHandlerLists()) h.unregister(listener); }

    public static ArrayList<RegisteredListener> getRegisteredListeners(Plugin plugin) {
        ArrayList<RegisteredListener> out = new ArrayList<>();
        for (HandlerList h : getHandlerLists()) for (RegisteredListener l : h.getRegisteredListeners()) if (l.getPlugin().equals(plugin)) out.add(l);
        return out;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<HandlerList> getHandlerLists() {
        synchronized (allLists) { return (ArrayList<HandlerList>) allLists.clone(); }
    }
}

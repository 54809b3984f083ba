// Stand-in for the Bukkit API (org.bukkit.plugin): minimal working version for the RPGSharp host.
package org.bukkit.plugin;

import java.util.*;

/** Service providers by service class; the highest priority one is "the" registration. */
public class ServicesManager {
    private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new HashMap<>();

    /**
     * Fires no ServiceRegisterEvent, unlike Bukkit's SimpleServicesManager, which calls one for
     * each new registration.
     */
    public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        List<RegisteredServiceProvider<?>> list = providers.computeIfAbsent(service, k -> new ArrayList<>());
        list.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
        list.sort((a, b) -> b.getPriority().compareTo(a.getPriority()));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        List<RegisteredServiceProvider<?>> list = providers.get(service);
        return list == null || list.isEmpty() ? null : (RegisteredServiceProvider<T>) list.get(0);
    }

    public <T> T load(Class<T> service) {
        RegisteredServiceProvider<T> r = getRegistration(service);
        return r == null ? null : r.getProvider();
    }

    public synchronized void unregisterAll(Plugin plugin) {
        // No ServiceUnregisterEvent is fired for the removed providers, unlike Bukkit's
        // SimpleServicesManager.
        for (List<RegisteredServiceProvider<?>> list : providers.values()) list.removeIf(r -> r.getPlugin() == plugin);
    }

    public synchronized boolean isProvidedFor(Class<?> service) { return getRegistration(service) != null; }
}

// Stand-in for the Bukkit API (org.bukkit.event): minimal working version for the RPGSharp host.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable cause) { super(cause); }
    public EventException(String message) { super(message); }
}

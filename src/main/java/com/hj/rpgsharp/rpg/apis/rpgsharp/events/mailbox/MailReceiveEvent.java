/*
 * Cancellable event for mail reaching an RPGPlayer; the receiver fills MailEvent's player slot and
 * the sender is only a name string, the reverse of MailSendEvent.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.mailbox;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.Mail;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class MailReceiveEvent extends MailEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;

    /**
     * The argument order receiver, mail, sender is passed to the parent unchanged, unlike
     * MailSendEvent, which reorders its arguments.
     */
    public MailReceiveEvent(RPGPlayer receiver, Mail mail, String sender) {
        super(receiver, mail, sender);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}

/*
 * Abstract base for mailbox events, holding the acting player, the Mail involved and a target
 * string fixed at construction.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.mailbox;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.Mail;

public abstract class MailEvent extends RPGPlayerEvent {
    private Mail mail;
    private final String target;

    public MailEvent(RPGPlayer rpgPlayer, Mail mail, String target) {
        super(rpgPlayer);
        this.mail = mail;
        this.target = target;
    }

    /**
     * The mail can be replaced by listeners, while target is final and keeps its constructor
     * value.
     */
    public void setMail(Mail mail) {
        this.mail = mail;
    }

    public Mail getMail() {
        return mail;
    }

    public String getTarget() {
        return this.target;
    }
}

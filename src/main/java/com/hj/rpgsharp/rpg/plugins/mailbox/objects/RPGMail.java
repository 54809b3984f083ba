/*
 * Holds a player's list of mails. The getter returns the list itself, and setMails installs the
 * given list without copying it, so later adds and removes act on that list.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.objects;

import java.util.ArrayList;
import java.util.List;

public class RPGMail {
    private List<Mail> mails = new ArrayList<>();

    public List<Mail> getMails() {
        return mails;
    }

    public void clear() {
        mails.clear();
    }

    public void setMails(List<Mail> mails) {
        this.mails = mails;
    }

    public void addMail(Mail mail) {
        getMails().add(mail);
    }

    public void removeMail(Mail mail) {
        getMails().remove(mail);
    }
}

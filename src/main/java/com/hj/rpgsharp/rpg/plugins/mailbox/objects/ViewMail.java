/*
 * Maps GUI slot numbers to the mail shown in each slot; getMail returns null for an empty slot.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.objects;

import java.util.HashMap;
import java.util.Map;

public class ViewMail {
    private final Map<Integer, Mail> mail = new HashMap<>();

    public void clear() {
        mail.clear();
    }

    public void setMail(int slot, Mail mail) {
        this.mail.put(slot, mail);
    }

    public Mail getMail(int slot) {
        return mail.get(slot);
    }
}

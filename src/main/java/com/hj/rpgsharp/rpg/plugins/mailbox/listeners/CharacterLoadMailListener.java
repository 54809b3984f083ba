/*
 * Listens for character loads and, when the loaded player's mailbox holds at least one mail, sends
 * that player the mail-reception notice; an empty mailbox sends nothing.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.MailMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CharacterLoadMailListener implements Listener {
    @EventHandler
    public void onCharacterLoad(CharacterLoadEvent event) {
        if(event.getRPGPlayer().getRPGMail().getMails().isEmpty())
            return;
        MailMessage.RECEPTION_CHARACTER_SELECT.sendMessage(event.getRPGPlayer().toPlayer());
    }
}

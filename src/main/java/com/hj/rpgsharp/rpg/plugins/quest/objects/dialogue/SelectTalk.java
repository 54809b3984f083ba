/*
 * Describes one selectable reply in a talk: the clicked slot, the type of the next step, its
 * target, and the player's message.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.NextType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import lombok.Getter;

@Getter
public class SelectTalk {

    private int clickSlot;
    private NextType nextType;
    private String goTo;
    private String playerMessage;

    /**
     * Formats hex colors first, then turns every '&' into the '§' color sign.
     */
    public String getPlayerMessage() {
        return HexColorUtil.format(playerMessage).replace("&", "§");
    }

}

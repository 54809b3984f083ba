/*
 * Describes one line of a dialogue: who speaks, the message, and the replies a player can select.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.Talker;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import lombok.Getter;

import java.util.List;

@Getter
public class Talk {
    private Talker talker;
    private String message;
    private List<SelectTalk> selectTalkList;

    /**
     * Applies only hex formatting here, so any '&' in the message is left unchanged.
     */
    public String getMessage() {
        return HexColorUtil.format(message);
    }

}

/*
 * Holds one dialogue: an id and an ordered list of talks, fetched by position.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue;

import lombok.Getter;

import java.util.List;

public class Dialogue {
    @Getter
    private String id;
    private List<Talk> talkList;

    public Talk getTalk(int index) { return talkList.get(index); }
}

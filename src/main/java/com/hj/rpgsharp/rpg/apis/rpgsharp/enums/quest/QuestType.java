/*
 * Enumerates quest kinds, each carrying a fixed Korean display label that getName returns
 * unchanged.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest;

public enum QuestType {
    ONLY_ONE("일회성 퀘스트"),
    REPEAT("반복 퀘스트"),
    DAY("일일 퀘스트"),
    WEEK("주간 퀘스트"),
    MAIN("메인 퀘스트");

    private final String name;

    QuestType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

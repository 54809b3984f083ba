/*
 * Six constants naming how a quest step proceeds; no data or behaviour.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest;

public enum NextType {
    COMPLETE,
    NEXT,
    STOP,
    PREVIOUS,
    BACK,
    ACCEPT
}

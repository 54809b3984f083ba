/*
 * Two constants, PLAYER and NPC, with no fields or methods.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest;

public enum Talker {
    PLAYER,
    NPC;
}

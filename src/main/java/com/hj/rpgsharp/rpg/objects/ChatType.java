package com.hj.rpgsharp.rpg.objects;

/**
 * getPrefix reads its config key by constant name, so renaming one changes the key.
 */
public enum ChatType {

    /**
     * 일반적인 채팅
     */
    DEFAULT,

    /**
     * 파티 채팅
     */
    PARTY,

    /**
     * 길드 채팅
     */
    GUILD
}

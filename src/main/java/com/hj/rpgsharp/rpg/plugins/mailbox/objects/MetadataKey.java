package com.hj.rpgsharp.rpg.plugins.mailbox.objects;

/**
 * Three enum keys naming a sender nickname, a letter and money.
 */
public enum MetadataKey {
    SEND_NICKNAME, LETTER, MONEY
}

package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem;

/**
 * There are only two kinds of saved tag value: text or number.
 */
public enum SaveNBTTagKeyType {
    STRING,
    NUMBER
}

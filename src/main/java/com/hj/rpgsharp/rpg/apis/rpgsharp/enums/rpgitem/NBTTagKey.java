/*
 * Two bare constants with no data; only their identity and name matter.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem;

public enum NBTTagKey {
    DATA_CODE,
    KEEP_UPDATE_RPGITEM;
}

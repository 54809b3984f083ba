/*
 * Lists the three ways a guild can accept members, each paired with a display label that getName
 * returns.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.guild;

public enum GuildJoinType {

    IMMEDIATE("즉시 가입"),
    SIGN_UP("가입 신청"),
    NOT_PUBLIC("비공개");

    private String name;

    GuildJoinType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}

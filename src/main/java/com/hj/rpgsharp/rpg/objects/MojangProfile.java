/*
 * Carries a name and id that only deserialisation can fill, since this class has no setters.
 */
package com.hj.rpgsharp.rpg.objects;

public class MojangProfile {

    public static final String ERROR_CODE = "알 수 없음";

    private String name;

    private String id;

    public MojangProfile() {
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

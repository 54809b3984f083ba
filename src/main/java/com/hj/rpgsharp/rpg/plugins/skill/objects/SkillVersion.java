/*
 * Turns a dotted version string into an int by deleting the dots, so "1.0.0" becomes 100, equal to
 * LATEST_VERSION.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;

public class SkillVersion {

    public static final int LATEST_VERSION = 100;

    private final String version;

    public SkillVersion(String version) {
        this.version = version;
    }

    public int getVersion() {
        return NumberUtil.parseInt(version.replace(".", ""));
    }
}

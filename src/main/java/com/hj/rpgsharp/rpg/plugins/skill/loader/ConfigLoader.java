/*
 * Reads Skill/config.json into a Variables object and copies its influencedStatTypes onto the
 * shared Variables instance.
 */
package com.hj.rpgsharp.rpg.plugins.skill.loader;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.skill.objects.Variables;

import java.io.File;

public class ConfigLoader extends SkillPaths{
    public static void load() {
        // Sets the static filePath that every SkillPaths subclass shares.
        selectFile("config");

        Variables variables = FileUtil.read(new File(filePath), Variables.class);
        Variables.getInstance().influencedStatTypes = variables.influencedStatTypes;
    }
}

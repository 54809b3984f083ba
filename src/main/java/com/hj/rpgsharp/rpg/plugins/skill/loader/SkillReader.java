/*
 * Rebuilds the shared SkillLoader registry from the database or from the JSON files in
 * Skill/Skills. Whether Skill/version.json exists decides the format: without it, entries are read
 * as the older Skill type and converted with toRPGSkill; with it, they are read directly as
 * RPGSkill.
 */
package com.hj.rpgsharp.rpg.plugins.skill.loader;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.plugins.skill.objects.RPGSkill;
import com.hj.rpgsharp.rpg.plugins.skill.objects.Skill;
import com.hj.rpgsharp.rpg.plugins.skill.objects.SkillLoader;
import com.hj.rpgsharp.rpg.plugins.skill.objects.SkillVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SkillReader extends SkillPaths {
    public static void reload() {
        SkillLoader sl = SkillLoader.getInstance();
        // The registry is cleared first, so skills removed from storage are gone after a reload,
        // and an exception from readSkills leaves the registry empty.
        sl.getSkills().clear();

        for (RPGSkill skill : readSkills()) {
            sl.addSkill(skill);
        }
    }

    private static List<RPGSkill> readSkills() {
        // True selects database storage instead of the Skills folder.
        boolean isUsage = RPGSharpDB.isUse();
        SkillVersion versionFile = FileUtil.read(new File(baseDir + "/version.json"), SkillVersion.class);

        List<RPGSkill> result = new ArrayList<>();

        // Without a version file the data is in the old Skill format and is converted
        if (versionFile == null) {
            try {
                if (isUsage) result = toRPGSkills(FileUtil.read(Skill.class, "Skill", true));
                else {
                    List<RPGSkill> list = new ArrayList<>();
                    for (File file : ReaderUtil.readFiles(baseDir + "/Skills")) {
                        // A try for each file, so one bad file is logged and skipped while the
                        // rest still load.
                        try {
                            RPGSkill rpgSkill = FileUtil.read(file, Skill.class).toRPGSkill();
                            list.add(rpgSkill);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    result = list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isUsage) result = FileUtil.read(RPGSkill.class, "Skill", true);
            else result = readSkillFiles();
        }

        return result;
    }

    private static List<RPGSkill> readSkillFiles() {
        List<RPGSkill> list = new ArrayList<>();

        // Unlike the old-format loop, a file that fails to read here is not caught, and the
        // exception escapes reload.
        for (File file : ReaderUtil.readFiles(baseDir + "/Skills")) {
            RPGSkill rpgSkill = FileUtil.read(file, RPGSkill.class);
            list.add(rpgSkill);
        }

        return list;
    }

    private static List<RPGSkill> toRPGSkills(List<Skill> skillList) {
        List<RPGSkill> list = new ArrayList<>();

        for (Skill skill : skillList) {
            // Each conversion is guarded, so an entry that fails is logged and dropped.
            try {
                list.add(skill.toRPGSkill());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }
}

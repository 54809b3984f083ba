/*
 * Loads every condition of one Condition subclass, chosen by the Class passed in. When RPGSharpDB
 * is in use, it reads them through FileUtil under the class's simple name. Otherwise it reads each
 * file under a sub folder of Setting/Conditions.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.Condition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConditionLoader2<T extends Condition> extends QuestPaths {

    /**
     * This is the class used both to name the storage source and to deserialize each entry.
     */
    Class<T> type;

    public ConditionLoader2(Class<T> type){
        this.type = type;
    }

    public Class<T> getType(){
        return type;
    }

    public List<T> loadConditions(){
        List<T> conditions;

        if(RPGSharpDB.isUse()) {
            // On the database path, the class's simple name is used as the lookup name, and the
            // result is returned directly without a folder scan.
            conditions = FileUtil.read(getType(), type.getSimpleName(), true);

            return conditions;
        }

        // The sub folder is the simple class name without its "Condition" part
        String substring = type.getName().replace(type.getPackage().getName() + ".", "");
        // Every occurrence of Condition is removed, not only a trailing one.
        substring = substring.replace("Condition", "");

        // For a class named KillCondition, this reads each file found under
        // Setting/Conditions/Kill.
        String typePath = conditionsPath + "/" + substring;
        conditions = new ArrayList<>();

        List<File> files = new ArrayList<>();
        ReaderUtil.readFiles(typePath, files);
        for (File file : files) {
            conditions.add(FileUtil.read(file, type));
        }

        return conditions;
    }
}

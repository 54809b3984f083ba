/*
 * Rebuilds DialogueLoader's map from storage. It clears the map, then reads dialogues either from
 * RPGSharpDB under QuestDialogue or from each file under Setting/Dialogues, and puts them in one
 * by one.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;
import com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue.Dialogue;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.DialogueLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogueImporter extends QuestPaths {

    public static void loadDialogues(){
        // The map is cleared before reading, so if the read fails partway, the map stays empty or
        // only partly refilled.
        DialogueLoader.getMap().clear();
        List<Dialogue> dialogues = readDialogues();
        for (Dialogue dialogue : dialogues) {
            DialogueLoader.put(dialogue);
        }
    }

    private static List<Dialogue> readDialogues(){
        List<Dialogue> dialogues;

        if(RPGSharpDB.isUse()){
            // Database mode ignores the dialogue folder entirely.
            dialogues = FileUtil.read(Dialogue.class, "QuestDialogue", true);
        } else {
            dialogues = new ArrayList<>();
            List<File> files = new ArrayList<>();
            ReaderUtil.readFiles(dialoguesPath, files);
            for (File file : files) {
                dialogues.add(FileUtil.read(file, Dialogue.class));
            }
        }

        return dialogues;
    }
}

/*
 * Rebuilds the job registry in JobLoader from the "직업 목록" object of the "CustomJob" file.
 * clearJobs runs first, so jobs removed from the file do not survive a reload. Each job key then
 * gets an item stack and a colour-prefixed display name.
 */
package com.hj.rpgsharp.rpg.plugins.character.config.files;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.character.config.CharacterPaths;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;

import java.io.File;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class JobConfig extends CharacterPaths {

    public static void loadJobs(){
        clearJobs();
        setFileName("CustomJob");
        JsonObject data = FileUtil.read(new File(filePath));
        assert data != null;
        JsonObject jobData = data.getAsJsonObject("직업 목록");
        for (Map.Entry<String, JsonElement> entry : jobData.entrySet()) {
            String key = entry.getKey();
            JsonObject position = jobData.getAsJsonObject(key);
            ItemStack itemStack = ItemUtil.getItemStack(key,jobData);
            JobLoader.getJobMap().put(key,itemStack);
            String colorCode = position.get("색깔 코드").getAsString();
            // The colour code follows §, so code "c" with key "A" stores "§cA".
            JobLoader.getColoredJobMap().put(key,"§"+colorCode+key);
        }

    }

    public static void clearJobs(){
        JobLoader.getJobMap().clear();
        JobLoader.getColoredJobMap().clear();
    }
}

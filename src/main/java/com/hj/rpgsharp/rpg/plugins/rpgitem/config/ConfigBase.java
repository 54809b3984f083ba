/*
 * Holds the path state shared by the RPG item config readers: selectFile points the static
 * filePath at a JSON file inside the RpgItem data folder. Every subclass shares these statics, so
 * a reader must call selectFile right before it uses filePath. It also lists a folder's files and
 * reports files that failed to load.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.config;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class ConfigBase {
    protected static String folderName = "RpgItem";
    protected static String fileName = "";

    protected static String filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + fileName + ".json";

    protected static void selectFile(String fileName){
        ConfigBase.fileName = fileName;
        filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + ConfigBase.fileName + ".json";
    }

    @SuppressWarnings("SameParameterValue")
    protected static List<File> listFiles2(String filePath){
        File dir = new File(filePath);
        File[] files = dir.listFiles();
        // File.listFiles gives null when the path is not a directory or cannot be read, and that
        // null is passed on to the caller.
        if(files == null)return null;
        return Arrays.asList(files);
    }

    protected static void reportBrokenItems(List<File> files){
        String pluginName = RPGSharpPlugin.getInstance().getPluginName();
        String errorMessage = "§c불러오지 못한 RPGItem이 있습니다. 데이터 코드가 설정되지 않았거나 rpgItemType이 잘못되었습니다.";
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        console.sendMessage("\n" + pluginName + " : " + errorMessage + "\n");
        files.forEach(file -> console.sendMessage(pluginName + " : " + file.getPath()));

        // The blank lines frame the warning in each operator's chat, and the warning sends them to
        // the console for the file list.
        MessageUtil.sendMessageToOp("");
        MessageUtil.sendMessageToOp(errorMessage + " 콘솔을 확인하세요.");
        MessageUtil.sendMessageToOp("");
    }
}

/*
 * Wires up the shop feature: it registers the 상점 command executor and the click and item-update
 * listeners, copies the Shop resource folders and messages file into the data folder, deletes
 * tmp.txt from the copied Shops folder, and loads the saved shops through ShopReader.
 */
package com.hj.rpgsharp.rpg.plugins.shop;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.shop.commands.ShopCommand;
import com.hj.rpgsharp.rpg.plugins.shop.data.ShopReader;
import com.hj.rpgsharp.rpg.plugins.shop.listener.ShopClickListener;
import com.hj.rpgsharp.rpg.plugins.shop.listener.ShopItemUpdateListener;

import java.io.File;

import org.bukkit.Bukkit;

public class ShopPlugin extends Plugin {
    
    @Override public void onEnable() { }
    
    @Override public void onDisable() { }
    
    @Override
    public void executeCommands() {
        getCommand("상점").setExecutor(new ShopCommand());
    }
    
    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new ShopClickListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new ShopItemUpdateListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Shop/");
        saveResourceFile("Shop/Shops/");
        saveResourceFile("Shop/messages.json");
        // Runs after the Shop/Shops/ folder has been copied, so that tmp.txt is not left in the
        // data folder.
        new File(RPGSharpPlugin.getInstance().getDataFolderPath() + "/Shop/Shops/" + "tmp.txt").delete();
    }

    @Override
    public void readAll() {
        ShopReader.loadShops();
    }
    
}

/*
 * Keeps a character chest attached to its character when the RPG nickname changes, by re-keying it
 * in ChestLoader and renaming its stored copy. Characters that have no loaded chest are left
 * alone.
 */
package com.hj.rpgsharp.rpg.plugins.chest.listeners;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeNicknameEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.chest.objects.CharacterChest;
import com.hj.rpgsharp.rpg.plugins.chest.objects.ChestLoader;
import com.hj.rpgsharp.rpg.plugins.chest.storage.ChestPaths;
import com.hj.rpgsharp.rpg.plugins.chest.storage.ChestWriter;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class NicknameChangeListener implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onNicknameChange(RPGChangeNicknameEvent e) {
        if (e.isCancelled()) return;
        String from = e.getFrom();
        String to = e.getTo();
        // Removing and then putting moves the same chest object to the new nickname key.
        CharacterChest chest = ChestLoader.characterChest.remove(from);
        if (chest == null) return;
        ChestLoader.characterChest.put(to, chest);
        chest.setName(to);
        // With the database, only the row under the old name is deleted here. With files, ten
        // ticks later on the server thread the old JSON file is deleted and the chest is written
        // under the new name.
        if (RPGSharpAPI.isUseDB()) {
            FileUtil.delete("CharacterChest", "name", from);
        } else
            Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(), () -> {
                new File(ChestPaths.folder + "/" + chest.getUUID() + "/Character/" + from + ".json").delete();
                ChestWriter.saveCharacterChestAs(chest, to);
            }, 10L);

    }
}

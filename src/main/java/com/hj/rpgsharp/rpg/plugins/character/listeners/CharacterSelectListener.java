/*
 * Handles clicks in the job-selection menu. A click on a slot found in JobSelectGui.jobSlots looks
 * up the job mapped to that slot. It stores the job as the player's "선택 된 직업" metadata and asks
 * the menu to prompt for a nickname. NameAnvilListener later reads that metadata to create the
 * character. All other clicks while the menu is open are cancelled and go no further.
 */
package com.hj.rpgsharp.rpg.plugins.character.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.plugins.character.gui.JobSelectGui;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class CharacterSelectListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        var holder = event.getInventory().getHolder();
        if(!(holder instanceof JobSelectGui)) return;
        if (event.getClickedInventory() == null) return;
        event.setCancelled(true);

        var invType = event.getClickedInventory().getType();
        if (invType == InventoryType.PLAYER) return;
        int slot = event.getSlot();

        if (!isJobSlot(slot)) return;

        Player player = (Player) event.getWhoClicked();
        String job = getJobAtSlot(slot);
        if (job == null) {
            player.sendMessage("job null");
            return;
        }

        var gui = (JobSelectGui) holder;

        // The metadata is set before the prompt, so the rename listener can find the job once a
        // name is submitted.
        MetadataUtil.setMetadata(player,"선택 된 직업",job);
        gui.promptNickname(player,job);
    }

    private boolean isJobSlot(int slot) {
        return JobSelectGui.jobSlots.values().stream()
                .anyMatch(jobSlot -> jobSlot == slot);
    }

    private String getJobAtSlot(int slot) {
        // If two jobs share a slot number, findFirst returns whichever one the HashMap iterates
        // first, and that order is not fixed.
        return JobSelectGui.jobSlots.entrySet().stream()
                .filter(entry -> entry.getValue() == slot)
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }

}

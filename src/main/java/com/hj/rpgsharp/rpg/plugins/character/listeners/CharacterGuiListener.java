/*
 * Handles clicks in the character-selection menu, using the values that SelectGuiConfig loaded.
 * Every click while this menu is the top inventory is cancelled, and clicks in the player's own
 * inventory stop there. A click on a configured character slot selects the character named by the
 * clicked item. A click on the create-button slot opens the job menu, unless the player already
 * has the maximum number of characters.
 */
package com.hj.rpgsharp.rpg.plugins.character.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.CharacterMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.CharacterUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.objects.RPGUser;
import com.hj.rpgsharp.rpg.objects.RPGUserLoader;
import com.hj.rpgsharp.rpg.plugins.character.gui.CharacterSelectGui;
import com.hj.rpgsharp.rpg.plugins.character.gui.JobSelectGui;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class CharacterGuiListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {

        var holder = event.getInventory().getHolder();
        if(!(holder instanceof CharacterSelectGui)) return;
        if (event.getClickedInventory() == null) return;
        // Cancelling comes before the inventory-type check, so clicks in the player's own
        // inventory are blocked as well.
        event.setCancelled(true);

        var invType = event.getClickedInventory().getType();
        if (invType == InventoryType.PLAYER) return;

        Player player = (Player) event.getWhoClicked();
        int slot = event.getSlot();
        ItemStack item = event.getCurrentItem();
        if(item == null) return;
        if(item.getType() == Material.AIR) return;
        // An item equal to the selection-button item is ignored even inside a character slot,
        // because this check runs before isSelectSlot.
        if(item.equals(CharacterSelectGui.slotItem)) return;

        if(isSelectSlot(event)){
            String name = InventoryUtil.getClickDisplayName(event);
            CharacterUtil.selectCharacter(player,name);
            return;
        } else {
            if (slot == CharacterSelectGui.selectedSlot) {
                if(isCharacterFull(player)){
                    CharacterMessage.CHARACTER_MAX_SIZE.sendMessage(player);
                    return;
                }
                JobSelectGui.open(player);
                return;
            }
        }
    }

    private boolean isSelectSlot(InventoryClickEvent event){
        return CharacterSelectGui.slots.contains(event.getSlot());
    }

    private boolean isCharacterFull(Player player){
        RPGUser rpgUser = RPGUserLoader.getRPGUser(player);
        // The player counts as full once the count reaches the max. With a max of 3, a player
        // holding 3 characters gets CHARACTER_MAX_SIZE instead of the job menu.
        return rpgUser.getCharacterSize() >= rpgUser.getMaxCharacterSize();
    }




}

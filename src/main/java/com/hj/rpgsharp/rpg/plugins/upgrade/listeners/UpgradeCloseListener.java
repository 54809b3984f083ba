/*
 * When an inventory titled exactly like the upgrade menu closes, this clears the player's NPC
 * marker and hands back the item left in the upgrade slot. The item is not handed back while one
 * is held under the item-stack metadata key, or when the slot holds something without a data code.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.upgrade.gui.UpgradeMenu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class UpgradeCloseListener implements Listener {

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!event.getView().getTitle().equals(UpgradeMenu.title))
            return;

        Player player = (Player) event.getPlayer();
        // Runs before the early returns below, so the NPC marker is cleared on every close of this
        // menu.
        MetadataUtil.removeMetadata(player, com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeLoader.NPC_KEY);

        // An upgrade is in progress; the item is held in metadata instead of the slot
        if (MetadataUtil.getMetadata(player, com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeLoader.ITEM_STACK_KEY) != null)
            return;

        ItemStack itemStack = event.getInventory().getItem(UpgradeMenu.upgradeSlot);
        if (itemStack == null || itemStack.getType() == Material.AIR)
            return;

        // Items without a data code are not returned to the player.
        if (!RPGItemLoader.hasDataCode(itemStack))
            return;

        player.getInventory().addItem(itemStack);
    }

}

/*
 * Cancels actions for players marked by the upgrade flow, and gives back the held item when such a
 * player quits. Teleports, drops, pickups and commands are blocked if the player has the NPC
 * metadata, has the item-stack metadata, or is registered in UpgradeUser. Clicks are blocked only
 * for registered users. Character commands are blocked while either metadata value is non-null,
 * and the player is sent an error message.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.UpgradeMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterCommandEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeLoader;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeUser;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

public class UpgradeGuardListener implements Listener {

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        Player player = event.getPlayer();
        // Any one of the three markers is enough; the same check is repeated in the drop, pickup
        // and command handlers.
        if (player.hasMetadata(UpgradeLoader.NPC_KEY) || player.hasMetadata(UpgradeLoader.ITEM_STACK_KEY)|| UpgradeUser.isRegister(player))
            event.setCancelled(true);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Registration alone decides this, so a player with only metadata can still click. The
        // cast assumes the clicker is a Player.
        if (UpgradeUser.isRegister((Player) event.getWhoClicked()))
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Despite its name, this is whatever is stored under the item-stack key; the cast fails if
        // the stored value is not an ItemStack.
        ItemStack spell = (ItemStack) MetadataUtil.getMetadata(player, UpgradeLoader.ITEM_STACK_KEY);
        if (spell == null)
            return;
        // The metadata itself is not removed here.
        player.getInventory().addItem(spell);
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (player.hasMetadata(UpgradeLoader.NPC_KEY) || player.hasMetadata(UpgradeLoader.ITEM_STACK_KEY)|| UpgradeUser.isRegister(player))
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
        Player player = event.getPlayer();
        if (player.hasMetadata(UpgradeLoader.NPC_KEY) || player.hasMetadata(UpgradeLoader.ITEM_STACK_KEY)|| UpgradeUser.isRegister(player))
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Every command is cancelled, not just upgrade-related ones.
        if (player.hasMetadata(UpgradeLoader.NPC_KEY) || player.hasMetadata(UpgradeLoader.ITEM_STACK_KEY)|| UpgradeUser.isRegister(player))
            event.setCancelled(true);
    }

    @EventHandler
    public void onCharacterCommand(CharacterCommandEvent event) {
        Player player = event.getPlayer();
        // Both checks send the same message; the return keeps the player from getting it twice
        // when both keys are set.
        if (MetadataUtil.getMetadata(player, UpgradeLoader.ITEM_STACK_KEY) != null) {
            event.setCancelled(true);
            UpgradeMessage.ERROR_CHARACTER_SELECT.sendMessage(player);
            return;
        }

        if (MetadataUtil.getMetadata(player, UpgradeLoader.NPC_KEY) != null) {
            event.setCancelled(true);
            UpgradeMessage.ERROR_CHARACTER_SELECT.sendMessage(player);
        }
    }
}

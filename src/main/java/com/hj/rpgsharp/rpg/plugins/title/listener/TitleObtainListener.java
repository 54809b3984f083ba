/*
 * Lets a player learn a title by using a title item held in the main hand. The checks run in
 * order: a loaded player, a use action and a valid item through the base class, a TITLE-type item
 * the player may use, and no duplicate. Only then is a cancellable obtain event fired, the title
 * added and one item consumed.
 */
package com.hj.rpgsharp.rpg.plugins.title.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.TitleMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.title.RPGTitleObtainEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.base.PotionListenerBase;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class TitleObtainListener extends PotionListenerBase implements Listener {
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);

        ItemStack item = p.getInventory().getItemInMainHand();
        if (rpgPlayer == null || !isUseAction(e) || isInvalidItem(item)) {
            return;
        }

        RPGItem rpgItem = RPGItemLoader.getRPGItem(item);
        if (rpgItem.getRPGItemType() != RPGItemType.TITLE || !rpgItem.isAvailable(p)) {
            return;
        }
        // A duplicate only sends the overlap message and keeps the item.
        if (rpgPlayer.getRPGTitle().hasTitle(rpgItem)) {
            TitleMessage.OVERLAP.sendMessage(p, rpgItem.getTitle());
            return;
        }

        RPGTitleObtainEvent event = new RPGTitleObtainEvent(rpgPlayer, rpgItem);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }

        rpgPlayer.getRPGTitle().addTitle(rpgItem);
        // One item is used per obtain, so a stack of 3 leaves 2.
        item.setAmount(item.getAmount() - 1);
        TitleMessage.OBTAIN.sendMessage(p, rpgItem.getTitle());
    }
}

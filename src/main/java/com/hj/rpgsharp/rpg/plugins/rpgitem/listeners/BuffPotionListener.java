/*
 * Handles right-click use of a buff potion held in the main hand. The player must be loaded, the
 * action must count as a use, and the item must be a valid buff-potion item the player may use.
 * The buff is keyed by the item's data code in the player's RPGBuff. A potion whose buff is
 * already active is refused with a message. Otherwise the buff is applied, HP and walk speed are
 * refreshed, one potion is consumed and a drinking sound plays.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.RPGItemMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGBuff;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.base.PotionListenerBase;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BuffPotionListener extends PotionListenerBase implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        ItemStack mainInventory = player.getInventory().getItemInMainHand();
        RPGBuff rpgBuff;
        String dataCode;

        // Players with no loaded RPG data are ignored before any item checks run.
        if(rpgPlayer == null) return;
        if(!isUseAction(event)) return;
        if(isInvalidItem(mainInventory)) return;
        RPGItem rpgItem = RPGItemLoader.getRPGItem(mainInventory);
        // Items of any other RPG type drop out here, so the healing listener can handle the same
        // event without both acting on it.
        if(rpgItem.getRPGItemType() != RPGItemType.BUFF_POTION) return;
        // isAvailable(Player) sends its own title on failure, so no extra message is needed here.
        if(!rpgItem.isAvailable(player)) return;
        {
            rpgBuff = rpgPlayer.getRPGBuff();
            dataCode = rpgItem.getDataCode();
        }

        // A buff already present under this data code is not stacked or refreshed. The player is
        // told its name and keeps the potion.
        if(rpgBuff.hasBuff(dataCode)){
            player.sendMessage(
                    RPGItemMessage.BUFF_POTION_OVERLAP.getMessage().replace("<item_name>", rpgBuff.getBuffName(dataCode))
            );
            return;
        }
        rpgBuff.addBuff(dataCode);
        // HP and walk speed are refreshed after addBuff, so the refresh sees the new buff.
        rpgPlayer.reloadHP();
        rpgPlayer.reloadWalkSpeed();
        // Reduces the held stack by one. For example, a stack of 3 becomes 2.
        mainInventory.setAmount(mainInventory.getAmount() - 1);
        PlayerUtil.playSound(player, "ENTITY_WANDERING_TRADER_DRINK_POTION", 1.0F, 1.0F);
    }
}

/*
 * Handles clicks in the friend-list GUI, which it recognizes by the view title equaling
 * FriendListGui.title. Every click in that view is cancelled, and only a Ctrl+drop on a non-empty
 * top-inventory slot acts, removing the friendship on both sides. The other player's record is
 * changed locally when an RPGPlayer is found, sent over the socket as FRIEND_REMOVE when online
 * with none found, or loaded through CharacterLoader when offline. The list is then reopened and a
 * REMOVE message sent.
 */
package com.hj.rpgsharp.rpg.plugins.friend.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.FriendMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.friend.FriendUtil;
import com.hj.rpgsharp.rpg.plugins.friend.gui.FriendListGui;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public class FriendGuiClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if(!event.getView().getTitle().equals(FriendListGui.title)) return;
        if(event.getClickedInventory() == null) return;
        // Cancelling before the item checks means even clicks on empty slots cannot move items in
        // this view.
        event.setCancelled(true);
        if(event.getCurrentItem() == null) return;
        if(event.getCurrentItem().getType() == Material.AIR) return;

        Player player = (Player) event.getWhoClicked();
        // Clicks in the player's own inventory stay cancelled but trigger nothing.
        if(event.getClickedInventory() == player.getOpenInventory().getBottomInventory()) return;

        ClickType type = event.getClick();

        switch (type) {
            case CONTROL_DROP -> {
//                1. 서버에서 삭제중인 유저가 온라인인지 체크
//                2-1 온라인이면 소캣유틸 이용
                RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                String item = FriendUtil.getClickedPlayerName(event);

                if (PlayerUtil.isOnline(item)) {
                    RPGPlayer targetPlayer = RPGPlayerLoader.getRPGPlayer((Object) item);
                    if(targetPlayer == null) {
                        String ownerId = CharacterLoader.getOwnerId(item);

                        RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.FRIEND_REMOVE, ownerId + ";" + rpgPlayer.getNickname());
                    } else {
                        FriendUtil.removeFriend(targetPlayer, rpgPlayer.getNickname(), false);
                    }
                } else {
                    String ownerId = CharacterLoader.getOwnerId(item);
                    RPGPlayer targetPlayer = CharacterLoader.loadRPGPlayer(ownerId, item);
                    FriendUtil.removeFriend(targetPlayer, rpgPlayer.getNickname(), false);
                }
                // The clicker's own list is updated after the other side in every branch.
                FriendUtil.removeFriend(rpgPlayer, item, false);

                FriendListGui.openFriendList(player);
                FriendMessage.REMOVE.sendMessage(player, item);
            }

        }

    }



}

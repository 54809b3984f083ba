/*
 * Handles clicks in the friend-request GUI, identified by the view title equaling
 * RequestorListGui.title. A left click accepts a request: the clicker's nickname is added to the
 * requester's friend list, either locally, through a FRIEND_ADD socket message, or by loading the
 * offline character, and the requester then moves from the clicker's requestor list to the friend
 * list. A right click only drops the request. The clicker's data is written and the GUI reopened.
 */
package com.hj.rpgsharp.rpg.plugins.friend.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.friend.FriendUtil;
import com.hj.rpgsharp.rpg.plugins.friend.gui.RequestorListGui;
import com.hj.rpgsharp.rpg.plugins.friend.objects.Friend;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public class RequestorGuiClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if(!event.getView().getTitle().equals(RequestorListGui.title)) return;
        if(event.getClickedInventory() == null) return;
        event.setCancelled(true);
        if(event.getCurrentItem() == null) return;
        if(event.getCurrentItem().getType() == Material.AIR) return;

        Player player = (Player) event.getWhoClicked();
        if(event.getClickedInventory() == player.getOpenInventory().getBottomInventory()) return;

        ClickType type = event.getClick();

        // 접속 상태에 따른 유저 데이터 변경

        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        String item = FriendUtil.getClickedPlayerName(event);

        Friend friend = rpgPlayer.getFriend();

        switch (type) {
            case LEFT -> {
                // If the requester is already a friend, the request is removed and the return
                // skips both the save and the final reopen.
                if(friend.getList().contains(item)) {
                    friend.removeRequestor(item);
                    return;
                }

                String targetOwner = CharacterLoader.getOwnerId(item);

                if(PlayerUtil.isOnline(item)) {
                    RPGPlayer targetPlayer = RPGPlayerLoader.getRPGPlayer((Object) item);

                    // Online but with no RPGPlayer found here, the requester's side is updated
                    // over the socket using the owner id.
                    if (targetPlayer == null) {
                        RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.FRIEND_ADD, targetOwner + ";" + rpgPlayer.getNickname());
                    } else {
                        targetPlayer.getFriend().add(rpgPlayer.getNickname());
                        targetPlayer.write();
                    }
                } else {
                    RPGPlayer rpgPlayer1 = CharacterLoader.loadRPGPlayer(targetOwner, item);
                    rpgPlayer1.getFriend().add(rpgPlayer.getNickname());
                    rpgPlayer1.write();
                }

//                2. 돌아와서 등록될 아이템 옮기기 (requestor > list)
                friend.removeRequestor(item);
                friend.add(item);
                rpgPlayer.write(true);

                RequestorListGui.openRequestorList(player);
            }
            // Declining changes only the clicker's data; the requester's record is left as it is.
            case RIGHT -> {
//                1. 요청자 리스트에서 제거
                friend.removeRequestor(item);
                rpgPlayer.write(true);
            }
        }

        // Reached after either case and after any other click type, so unmatched clicks still
        // reopen the list.
        RequestorListGui.openRequestorList(player);
    }



}

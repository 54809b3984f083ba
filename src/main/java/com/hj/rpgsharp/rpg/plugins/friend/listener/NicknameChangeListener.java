/*
 * Carries a nickname change into the friend list of everyone on the renamed player's list. For
 * each friend it resolves an RPGPlayer, from loaded players when online or through
 * CharacterLoader.findRPGPlayer otherwise, and renames the old entry to the new one. When no
 * player is resolved it sends FRIEND_CHANGE_NICKNAME with the payload owner;from;to over the
 * socket.
 */
package com.hj.rpgsharp.rpg.plugins.friend.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeNicknameEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.friend.FriendUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class NicknameChangeListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onNicknameChange(RPGChangeNicknameEvent event) {
        // Cancelled renames leave every friend list untouched.
        if(event.isCancelled()) return;
        RPGPlayer rpgPlayer = event.getRPGPlayer();

        String original = event.getFrom();
        String changed = event.getTo();

        List<String> list = rpgPlayer.getFriend().getList();
        for (String friendName : list) {
            // 변경사항 갱신
            String owner = CharacterLoader.getOwnerId(friendName);
            RPGPlayer targetPlayer = PlayerUtil.isOnline(friendName) ? RPGPlayerLoader.getRPGPlayer((Object) friendName) : CharacterLoader.findRPGPlayer(owner, friendName, true);
            if(targetPlayer == null) {
                RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.FRIEND_CHANGE_NICKNAME, owner + ";" + original + ";" + changed);
            } else {
                FriendUtil.renameFriend(targetPlayer, original, changed, false);
            }
        }
    }

}

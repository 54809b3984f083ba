/*
 * When a character finishes loading, tells each online friend that this player joined. Friends are
 * filtered with PlayerUtil.isOnline; those found as a Player here get FriendMessage.JOIN directly,
 * the rest go to the socket as FRIEND_JOIN_MESSAGE with the payload friendName;nickname.
 */
package com.hj.rpgsharp.rpg.plugins.friend.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.FriendMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterLoadEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class FriendJoinListener implements Listener {

    /**
     * HIGHEST priority makes this run after lower-priority handlers of the same event.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCharacterLoad(CharacterLoadEvent event) {
        RPGPlayer rpgPlayer = event.getRPGPlayer();
        List<String> list = rpgPlayer.getFriend().getList();
        List<String> onlinePlayers = list.stream().filter(PlayerUtil::isOnline).collect(Collectors.toList());
        if(onlinePlayers.isEmpty()) return;

        for (String friendName : onlinePlayers) {
            Player friend = PlayerUtil.getPlayer((Object) friendName);
            // A null Player means the friend counts as online to PlayerUtil but cannot be messaged
            // here, so the socket carries the notice.
            if(friend == null) {
                // send socket data
                RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.FRIEND_JOIN_MESSAGE, friendName + ";" + rpgPlayer.getNickname());
            } else {
                FriendMessage.JOIN.sendMessage(friend, rpgPlayer.getNickname());
            }
        }
    }

}

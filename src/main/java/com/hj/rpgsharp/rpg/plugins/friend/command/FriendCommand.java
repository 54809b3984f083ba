package com.hj.rpgsharp.rpg.plugins.friend.command;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.FriendMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.objects.RPGOption;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.friend.FriendUtil;
import com.hj.rpgsharp.rpg.plugins.friend.gui.FriendListGui;
import com.hj.rpgsharp.rpg.plugins.friend.gui.RequestorListGui;
import com.hj.rpgsharp.rpg.plugins.friend.objects.Friend;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Handles /친구 with 추가 (send a request), 목록 (friend list GUI) and 요청자목록 (request list GUI).
 * Non-player senders are rejected.
 */
public class FriendCommand implements CommandExecutor, TabCompleter {


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) return false;

        Player p = (Player) sender ;

        // Command Check - 최소 /친구 인지 확인한다.
        if (args.length == 0) {
            FriendMessage.COMMAND_ADD.sendMessage(p);
            FriendMessage.COMMAND_LIST.sendMessage(p);
            FriendMessage.COMMAND_LIST_REQUEST.sendMessage(p);
            return false;
        }

        // 플레이어 데이터 파일을 가져온다.
        RPGPlayer player = RPGPlayerLoader.getRPGPlayer(p);

        if (player == null) return false;

        // 친구 데이터를 가져온다.
        Friend friend = player.getFriend();

        // An unknown subcommand falls through and returns false.
        switch (args[0]) {

            case "추가" :
                // Command Check - 최소 /친구 추가 <친구이름> 인지 확인한다.
                if (args.length < 2) {
                    FriendMessage.COMMAND_ADD.sendMessage(p);
                    return false;
                }

                // 추가할 플레이어 이름을 가져온다.
                String addPlayer = args[1];

                // Adding Myself Check - 자기 자신을 추가하는지 확인한다.
                if (addPlayer.equals(player.getNickname())) {
                    // This self check is case-sensitive, unlike the name matching in FriendUtil.
                    FriendMessage.ERROR_IS_ME.sendMessage(p);
                    return false;
                }

                // Max Player Check - 자신이 최대 인원수를 넘어서는지 확인한다.
                int playerMax = 45 ; // 최대 45명까지만 친구로 지정할 수 있음
                // Only exact equality with 45 blocks. The count covers this character's own list,
                // not the account-wide names.
                if (playerMax == friend.getSize()) {
                    FriendMessage.ERROR_FULL.sendMessage(p);
                    return false;
                }

                // PlayerName Check - 존재하지 않는 플레이어일 경우 거부한다.
                if (!CharacterLoader.exists(addPlayer)) {
                    FriendMessage.ERROR_NOT_FOUND.sendMessage(p, addPlayer);
                    return false;
                }

                // 플레이어 Data파일을 가져온다.
                RPGPlayer addPlayerData;

                String addPlayerUUID = CharacterLoader.getUUID(addPlayer);
                boolean isOnline = PlayerUtil.isOnline(addPlayer);

                if (isOnline) {
                    // 추가할 플레이어가 서버에 연결된 경우 Cache에서 데이터를 가져온다.
                    addPlayerData = RPGPlayerLoader.getRPGPlayer((Object) addPlayer);

                    // 캐시에 데이터가 없는 경우 소켓 서버를 통해 친구 요청을 전달한다.
                    if (addPlayerData ==null) {
                        // Online but not cached on this server: the request is forwarded as
                        // "uuid;nickname". None of the option, duplicate or limit checks below
                        // run, and the sender gets no ADD message.
                        RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.FRIEND_ADD_REQUESTOR, addPlayerUUID + ";" + player.getNickname());
                        return false;
                    }

                } else {
                    // 추가할 플레이어가 서버에 연결되어 있지 않은 경우 데이터 파일에서 직접 데이터를 가져온다.
                    addPlayerData = CharacterLoader.loadRPGPlayer(CharacterLoader.getUUID(addPlayer), addPlayer);
                }

                // Option Check - 추가할 플레이어가 친구기능을 거부한경우 거부한다.
                RPGOption targetOpt = addPlayerData.getRPGOption();
                // Refused when the target has friend invites off or ignores this player's UUID.
                if (!targetOpt.isFriendInvite() || targetOpt.hasIgnoreUUID(player.getUUIDObject())) {
                    FriendMessage.REQUEST_DENY.sendMessage(p, addPlayer);
                    return false;
                }

                // 추가할 플레이어의 친구 데이터를 가져온다.
                Friend addFriend = addPlayerData.getFriend();

                // 이미 추가가 되어있는지 확인하는 리스트
                List<String> friendList = FriendUtil.getFriendNames(addPlayerData);

                // Uses the target's account-wide friend names, so a friendship with any of the
                // target's characters counts. The match is case-sensitive.
                if (friendList.contains(player.getNickname())) {
                    FriendMessage.ERROR_ADD.sendMessage(p, addPlayer);
                    return false;
                }

                // 이미 요청을 보냈는지 확인하는 리스트
                List<String> requestor = addFriend.getRequestors();

                if (requestor.contains(player.getNickname())) {
                    FriendMessage.ERROR_ALREADY_REQUEST.sendMessage(p);
                    return false;
                }

                // maxPlayer Check - 추가할 플레이어가 최대 친구수를 초과했는지 확인한다.
                if (playerMax == addFriend.getSize()) {
                    FriendMessage.ERROR_TARGET_FULL.sendMessage(p, addPlayer);
                    return false;
                }
                // The incoming request list is also capped at 45.
                if (playerMax == addFriend.getRequestorSize()) {
                    FriendMessage.ERROR_TARGET_FULL.sendMessage(p, addPlayer);
                    return false;
                }

                // 조건 확인을 다 하고 요청을 추가한다.
                addFriend.addRequestor(player.getNickname());
                // The target's data is written right away, whether it came from the cache or from
                // file.
                addPlayerData.write(true);

                // 요청을 보냈다는 메시지를 보낸다.
                FriendMessage.ADD.sendMessage(p, addPlayer);


                // 만약 그 플레이어가 접속되어있는 경우 메시지를 보낸다.
                Player playerOnline = PlayerUtil.getPlayer((Object) addPlayer);
                // The notification goes out only when the target is online on this server.
                if (playerOnline != null) FriendMessage.REQUEST.sendMessage(playerOnline, player.getNickname());

                return true;

            case "목록" :
                FriendListGui.openFriendList(p);
                return true;

            case "요청자목록" :
                RequestorListGui.openRequestorList(p);
                return true;
        }

        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Only the first argument gets suggestions. Returning null lets Bukkit fall back to its
        // default completion.
        if (args.length == 1) return Arrays.asList("추가", "목록", "요청자목록");

        return null;
    }
}

/*
 * Static helpers for friend lists that are shared across every character linked to one account.
 * Name lookups merge the friend lists of all of the account's characters. Edits write each changed
 * player back, either through the socket client or through RPGPlayer.write(true). Removing a
 * friend clears the name from every linked character, while renaming touches only the one player
 * passed in.
 */
package com.hj.rpgsharp.rpg.plugins.friend;

import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketClient;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.objects.RPGUser;
import com.hj.rpgsharp.rpg.objects.RPGUserLoader;
import com.hj.rpgsharp.rpg.plugins.friend.objects.Friend;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.event.inventory.InventoryClickEvent;

public class FriendUtil {

    /**
     * Icons in the friend GUIs are named "<name> (<default name>)". Cutting the display name at
     * the first " (" keeps only the text before it, and a name with no " (" comes back whole.
     */
    public static String getClickedPlayerName(InventoryClickEvent event) {
        String displayname = InventoryUtil.getClickDisplayName(event);
        return displayname.split(" \\(")[0];
    }

    public static List<String> getFriendNames(RPGPlayer player) {
        UUID uuid = UUID.fromString(player.getUUID());
        return getAllFriendNames(uuid, player); // the player may be offline (loaded from its file), not in the cache
    }

    /**
     * The player is resolved through RPGPlayerLoader by UUID string, so the merge depends on that
     * loader finding a player for the UUID.
     */
    public static List<String> getAllFriendNames(UUID uuid) {
        return getAllFriendNames(uuid, RPGPlayerLoader.getRPGPlayer(uuid.toString()));
    }

    /**
     * Starts from the given player's own friends and appends the friends of every other character
     * on the account. The result is a new list, so callers can change it without touching Friend
     * data. A name befriended by two characters appears twice.
     */
    private static List<String> getAllFriendNames(UUID uuid, RPGPlayer player) {
        // An online account comes from the RPGUser cache; an offline one is loaded from the
        // character file by UUID string.
        RPGUser user = PlayerUtil.isOnline(uuid) ? RPGUserLoader.getRPGUser(player.getUUID()) : CharacterLoader.loadRPGUser(uuid.toString());

        Friend friend = player.getFriend();

        List<String> list = new ArrayList<>(friend.getList());

        for (RPGPlayer pl : user.getCharacters()) {
            // Nicknames are compared case-insensitively. This skips the given player, whose
            // friends are already in the list.
            if (player.getNickname().equalsIgnoreCase(pl.getNickname())) continue;
            list.addAll(pl.getFriend().getList());
        }

        return list;
    }


    /**
     * With async set, the player goes to the socket client; otherwise the player writes itself
     * with write(true).
     */
    private static void writePlayer(RPGPlayer player, boolean async) {
        if (async) SocketClient.writeRPGPlayer(player);
        else player.write(true);
    }


    /**
     * Strips target from me and from each other linked character. Each changed character is
     * written, and me is written last.
     */
    public static void removeFriend(RPGPlayer me, String target, boolean async) {

        // 친구 삭제
        me.getFriend().remove(target);

        //계정 연동 친구도 삭제
        me.toRPGUser().getCharacters().forEach(pl -> {
            // Inside the lambda, return acts as continue. It skips me here, so me is written only
            // once below.
            if (me.getNickname().equalsIgnoreCase(pl.getNickname())) return;

            pl.getFriend().remove(target);
            writePlayer(pl, async);
        });

        // 나 자신 저장
        writePlayer(me, async);

    }

    /**
     * Replaces, in place and at the same positions, every case-insensitive match of old with
     * newName in both the friend list and the requestor list. Other characters on the account are
     * not changed.
     */
    public static void renameFriend(RPGPlayer player, String old, String newName, boolean async) {
        Friend friend = player.getFriend();

        List<String> list = friend.getList();
        List<String> requestors = friend.getRequestors();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equalsIgnoreCase(old)) list.set(i, newName);
        }

        for (int i = 0; i < requestors.size(); i++) {
            if (requestors.get(i).equalsIgnoreCase(old)) requestors.set(i, newName);
        }

        // 플레이어 데이터를 저장한다.
        writePlayer(player, async);
    }

}

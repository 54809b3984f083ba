/*
 * Builds and opens a 45-slot chest that lists the players who have sent the viewer a friend
 * request. The names come only from the viewer's own requestor list, not from the whole account.
 * Each requestor is looked up in the cache when online, falls back to the character file, and is
 * skipped if neither finds data. Icons are named like those in the friend list. Lore comes from
 * the online or offline template, and its placeholders are replaced on the item itself.
 */
package com.hj.rpgsharp.rpg.plugins.friend.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.friend.objects.Friend;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RequestorListGui {

    public static String title;
    private static final int ROWS = 5;
    public static List<String> onlineLore, offlineLore;

    public static void openRequestorList(Player player) {

        Inventory inventory = Bukkit.createInventory(null, 9 * ROWS, title);

        // This is the viewer's cached character, so only requests sent to this character are
        // listed.
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);

        // 친구 데이터를 가져온다.
        Friend friend = rpgPlayer.getFriend();

        int i = 0;

        for (String name : friend.getRequestors()) {

            String uuid = CharacterLoader.getUUID(name);

            RPGPlayer user;

            if (PlayerUtil.isOnline(name)) {
                user = RPGPlayerLoader.getRPGPlayer((Object) name);
                // An online player who is missing from the cache is still loaded from the
                // character file.
                if (user == null) user = CharacterLoader.loadRPGPlayer(uuid, name);
            }

            else {
                user = CharacterLoader.loadRPGPlayer(uuid, name);
            }

            // Requestors with no data are skipped before i advances, so the remaining icons fill
            // the slots with no gaps. For example, if the second of three names is skipped, the
            // third lands in slot 1.
            if (user == null) {
                continue;
            }

            ItemStack icon = JobLoader.getJobIcon(user.getJob(false));
            ItemUtil.setDisplayName(icon, "§f" + name + " (§b" + user.getDefaultName() + "§f)");
            // Online lore fills <level>, <job> and <guild>; unlike the friend list, it has no
            // <area> placeholder.
            if (PlayerUtil.isOnline(name)) {
                ItemUtil.setLore(icon, onlineLore);
                ItemUtil.replaceLore(icon, "<level>", user.getLevel() + "");
                ItemUtil.replaceLore(icon, "<job>", user.getJob(true));
                ItemUtil.replaceLore(icon, "<guild>", user.getGuildName());
            } else {
                ItemUtil.setLore(icon, offlineLore);
                // Offline requestors get their last play time through the <date> placeholder.
                ItemUtil.replaceLore(icon, "<date>", user.getLastPlayTimeToString());
            }

            inventory.setItem(i, icon);

            i++;

        }

        player.openInventory(inventory);

    }


}

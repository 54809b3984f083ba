/*
 * Builds and opens a 45-slot chest that shows every friend of the viewer's account, one job icon
 * per name. Each friend's data comes from the player cache, or from the character file if the
 * cache has none. Icons are named with the friend's name and default name. Their lore is a copy of
 * the online or offline template with placeholders filled in. The title and both templates are
 * static fields read each time the chest opens, so they must be set before it opens.
 */
package com.hj.rpgsharp.rpg.plugins.friend.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.area.objects.PlayerAreaLoader;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.friend.FriendUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FriendListGui {

    public static String title;
    /**
     * 5 rows of 9 slots each make a 45-slot inventory.
     */
    private static final int ROWS = 5;
    public static List<String> onlineLore, offlineLore;

    public static void openFriendList(Player player) {

        Inventory inventory = Bukkit.createInventory(null, 9 * ROWS, title);

        // Friends fill slots 0, 1, 2 and onward in the order the merged list returns them.
        int i = 0;

        // The viewer's UUID is used, so friends of all characters on the account appear, not just
        // those of the active character.
        List<String> friends = FriendUtil.getAllFriendNames(player.getUniqueId());

        for (String name : friends) {

            String uuid = CharacterLoader.getUUID(name);

            RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer((Object) name);
            // A friend who is missing from the cache is loaded from the character file, using the
            // UUID found by name.
            if (rpgPlayer == null) rpgPlayer = CharacterLoader.loadRPGPlayer(uuid, name);

            boolean online = PlayerUtil.isOnline(name);

            ItemStack icon = JobLoader.getJobIcon(rpgPlayer.getJob(false));
            ItemUtil.setDisplayName(icon, "§f" + name + " (§b" + rpgPlayer.getDefaultName() + "§f)");

            // Works on a copy so the placeholder replacements below never edit the shared static
            // template.
            List<String> lore = online ? new ArrayList<>(onlineLore) : new ArrayList<>(offlineLore);

            if (online) {
                ItemUtil.replaceLore(lore, "<level>", rpgPlayer.getLevel() + "");
                ItemUtil.replaceLore(lore, "<job>", rpgPlayer.getJob(true));
                ItemUtil.replaceLore(lore, "<guild>", rpgPlayer.getGuildName());
                ItemUtil.replaceLore(lore, "<area>", PlayerAreaLoader.getPlayerAreaName(rpgPlayer));
            } else {
                // Offline friends show only their last play time, through the <date> placeholder.
                ItemUtil.replaceLore(lore, "<date>", rpgPlayer.getLastPlayTimeToString());
            }


            ItemUtil.setLore(icon, lore);

            inventory.setItem(i, icon);

            i++;

        }

        player.openInventory(inventory);

    }
}

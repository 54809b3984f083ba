/*
 * Opens the guild-creation anvil through the plugin's AnvilAPI and puts a name-tag prompt for the
 * guild name into slot 0.
 */
package com.hj.rpgsharp.rpg.plugins.guild.gui;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class GuildNameAnvilMenu {

    public static void openNameAnvil(Player p) {
        AnvilAPI anvilAPI = RPGSharpPlugin.getInstance().getAnvilAPI();
        anvilAPI.openAnvilInventory(p, "길드 생성");
        // The item is set after the anvil opens, then updateInventory resends the view.
        anvilAPI.setAnvilItem(p, 0, ItemUtil.createItemStack(Material.NAME_TAG, "§f길드명을 입력해 주세요."));        p.updateInventory();
    }

}

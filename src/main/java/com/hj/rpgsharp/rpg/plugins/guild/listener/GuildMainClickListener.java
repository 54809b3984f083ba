/*
 * Handles clicks in GuildMoneyMenu, a hub reached from the guild list and the guild info menus.
 * One slot starts guild creation, one returns to the guild list, and one opens the player's guild
 * info. Creation only checks funds here; GuildNameAnvilListener takes the name and charges the
 * price.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.EconomyUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildInfoMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildListMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildMoneyMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildNameAnvilMenu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class GuildMainClickListener implements Listener {


    @EventHandler
    public void onClick(InventoryClickEvent e) {
        InventoryHolder holder = e.getInventory().getHolder();
        if (!(holder instanceof GuildMoneyMenu)) return;
        if (e.getClickedInventory() == null) return;
        // Every click is cancelled once the holder matches, including clicks in the player's own
        // inventory, so nothing can be moved while the menu is open.
        e.setCancelled(true);
        if (e.getClickedInventory() != e.getView().getTopInventory()) return;
        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
        Player p = (Player) e.getWhoClicked();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        int slot = e.getSlot();
        if (slot == GuildMoneyMenu.moneySlot) {
            if (rpgPlayer.isJoinGuild()) {
                GuildMessage.ERROR_CREATE.sendMessage(p); //이미 가입됨
                return;
            }
            // The balance is only checked here against createPrice; the money is taken later,
            // after the guild has been created.
            if (!EconomyUtil.hasMoney(p, PluginConfig.getInstance().createPrice)) {
                GuildMessage.ERROR_CREATE_MONEY.sendMessage(p);
                //돈 부족
                return;
            }

            GuildNameAnvilMenu.openNameAnvil(p);
            // GuildNameAnvilListener requires this metadata flag before it treats an anvil rename
            // as a guild name, and it clears the flag after a successful creation.
            MetadataUtil.setMetadata(p, "길드 생성", true);
        } else if (slot == GuildMoneyMenu.exitSlot) {
            GuildListMenu.open(p);
        } else if (slot == GuildMoneyMenu.infoSlot) {
            if (!rpgPlayer.isJoinGuild()) {
                GuildMessage.ERROR_NOT_JOIN.sendMessage(p);
                //가입되지 않음
                return;
            }
            GuildInfoMenu.open(p);

        }


    }

}

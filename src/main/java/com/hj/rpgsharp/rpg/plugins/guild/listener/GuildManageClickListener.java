/*
 * Handles clicks in GuildInfoMenu, the management view of the clicking player's own guild. A
 * control-drop on a member item in slots 0–35 kicks that member. Fixed slots toggle the join type,
 * open the sign-up and stat upgrade menus, or buy one more member slot from guild funds. Every
 * management action requires the clicker to be the leader or the deputy leader, and each change is
 * saved with write() and followed by refresh() so the open menu redraws.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildInfoMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildMoneyMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildSignUpMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildStatUpgradeMenu;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class GuildManageClickListener implements Listener {


    @EventHandler
    public void onClick(InventoryClickEvent e) {
        InventoryHolder holder = e.getInventory().getHolder();
        if (!(holder instanceof GuildInfoMenu) || e.getClickedInventory() == null) return;
        e.setCancelled(true);
        if (e.getClickedInventory() != e.getView().getTopInventory()) return;
        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
            return;
        }

        Player p = (Player) e.getWhoClicked();
        int slot = e.getSlot();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        // The guild comes from the clicker rather than from the menu, so every action applies to
        // the guild the player currently belongs to.
        Guild guild = rpgPlayer.getGuild();
        String playerName = rpgPlayer.getNickname();
        GuildInfoMenu infoMenu = (GuildInfoMenu) holder;
        // The description slot is tested before the 0–35 member range, so it takes priority if it
        // lies inside that range.
        if (slot == GuildInfoMenu.descriptionSlot) {
            GuildMoneyMenu.open(p);
        } else if (slot <= 35) {
            // Only a control-drop (Ctrl+Q, dropping the whole stack) kicks; any other click on a
            // member item is ignored.
            if (e.getClick() != ClickType.CONTROL_DROP) {
                return;
            }
            if (!isLeaderOrDeputy(guild, playerName)) {
                GuildMessage.ERROR_NOT_LEADER.sendMessage(p); //길드장 또는 부길드장만 추방할 수 있습니다.
                return;
            }
            // The target is identified by the item's display name with color codes removed, and it
            // is compared case-insensitively with the clicker and the leader.
            String kickedMemberName = e.getCurrentItem().getItemMeta().getDisplayName();
            kickedMemberName = ChatColor.stripColor(kickedMemberName);

            if (rpgPlayer.getNickname().equalsIgnoreCase(kickedMemberName)) {
                GuildMessage.ERROR_KICK.sendMessage(p); //자기 자신은 추방할 수 없습니다.
                return;
            }
            // The leader cannot be kicked; this case returns without a message.
            if (guild.getLeader().equalsIgnoreCase(kickedMemberName)) {
                return;
            }
            // Unlike the two checks above, the membership check uses contains() on the stored
            // names, so it depends on exact case.
            if (!guild.getMembers().contains(kickedMemberName)) {
                GuildMessage.ERROR_NOT_JOIN_MEMBER.sendMessage(p);
                return;
            }

            // The side effects run only when removeMember reports a removal. The socket message
            // names the kicked player for other servers, and the broadcast, save and redraw
            // follow.
            if (guild.removeMember(kickedMemberName)) {
                RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_KICK_MEMBER_MESSAGE, kickedMemberName);
                guild.broadcast(GuildMessage.KICK_BROADCAST, kickedMemberName);
                guild.write();
                infoMenu.refresh();
            }
        } else if (slot == GuildInfoMenu.joinTypeSlot) {
            if (!isLeaderOrDeputy(guild, playerName)) {
                GuildMessage.ERROR_NOT_LEADER.sendMessage(p);
                return;
            }
            guild.changeJoinType();
            guild.write();
            infoMenu.refresh();
        } else if (slot == GuildInfoMenu.signUpListSlot) {
            if (!isLeaderOrDeputy(guild, playerName)) {
                GuildMessage.ERROR_NOT_LEADER.sendMessage(p);
                return;
            }
            // With no pending sign-ups, the menu is not opened and an error is sent instead.
            if (guild.getSignUps().isEmpty()) {
                GuildMessage.ERROR_SIGN_UP_CHECK.sendMessage(p); //가입신청이없습니다.
                return;
            }
            GuildSignUpMenu.open(p);
        } else if (slot == GuildInfoMenu.statShopSlot) {
            if (!isLeaderOrDeputy(guild, playerName)) {
                GuildMessage.ERROR_NOT_LEADER.sendMessage(p);
                return;
            }
            // The guild level must reach skillShopRequiredLevel; an equal level is enough.
            if (PluginConfig.getInstance().skillShopRequiredLevel > guild.getLevel()) {
                GuildMessage.ERROR_BUY.sendMessage(p);
                return;
            }
            GuildStatUpgradeMenu.open(p);
        } else if (slot == GuildInfoMenu.maxMemberExpandSlot) {
            if (!isLeaderOrDeputy(guild, playerName)) {
                GuildMessage.ERROR_NOT_LEADER.sendMessage(p);
                return;
            }
            PluginConfig pluginConfig = PluginConfig.getInstance();


            if (pluginConfig.guildExpandRequiredLevel > guild.getLevel()) {
                GuildMessage.ERROR_BUY.sendMessage(p);
                return;
            }
            // Member capacity is capped at 36, matching member slots 0–35. For example, at a max
            // of 35 with enough funds, one purchase makes it 36 and the next click is refused.
            if (guild.getMaxMemberSize() >= 36) {
                GuildMessage.ERROR_MAX_MEMBER_BUY.sendMessage(p);
                return;
            }
            if (pluginConfig.guildExpandPrice > guild.getMoney()) {
                GuildMessage.ERROR_MAX_MEMBER_BUY_MONEY.sendMessage(p); //예산이부족합니다.
                return;
            }
            // Funds are removed before capacity grows, and the save comes after both, so the guild
            // file holds the paid and expanded state together.
            guild.removeMoney(pluginConfig.guildExpandPrice);
            guild.addMaxMemberSize(1);
            guild.write();
            GuildMessage.MAX_MEMBER_BUY.sendMessage(p); //구매 완료.
            infoMenu.refresh();
        }

    }


    private boolean isLeaderOrDeputy(Guild guild, String name) {
        return guild.isLeader(name) || guild.isDeputyLeader(name);
    }

}

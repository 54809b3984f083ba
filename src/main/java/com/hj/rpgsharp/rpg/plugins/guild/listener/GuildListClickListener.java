/*
 * Handles clicks in the guild list menu and turns a left click on a guild item into either an
 * immediate join or a sign-up request. In the top inventory, slots 0–35 are read as guilds by
 * their color-stripped display name, which is looked up in GuildLoader's map. Other slots and
 * non-left clicks act as page navigation or a refresh. A join or a sign-up fires a cancellable
 * event, and the guild is saved with write() only after that event passes.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.guild.GuildJoinType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildJoinEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildSignUpEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildListMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildMoneyMenu;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class GuildListClickListener implements Listener {


    @EventHandler
    public void onClick(InventoryClickEvent e) {
        InventoryHolder holder = e.getInventory().getHolder();
        if (!(holder instanceof GuildListMenu)) {
            return;
        }
        if (e.getClickedInventory() == null) {
            return;
        }
        // Cancelled as soon as the holder matches and before the top-inventory test, so no item
        // can be moved in either the menu or the player's own inventory while this menu is open.
        e.setCancelled(true);

        if (e.getClickedInventory() != e.getView().getTopInventory()) {
            return;
        }

        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
            return;
        }

        GuildListMenu menu = (GuildListMenu) holder;
        Player p = (Player) e.getWhoClicked();
        ItemStack current = e.getCurrentItem();

        int slot = e.getSlot();
        // The page-info slot is checked before the navigation branch, so it opens the money menu
        // for any click type.
        if (slot == GuildListMenu.pageInfoSlot) {
            GuildMoneyMenu.open(p);
            return;
        }
        // Only a left click on a guild slot joins; everything else is navigation
        if (slot >= 36 || !e.isLeftClick()) {
            if (slot == GuildListMenu.nextSlot) {
                menu.nextPage();
            } else if (slot == menu.prevSlot) {
                menu.previousPage();
            } else if (slot == menu.pageCounterSlot) {
                menu.loadGuilds();
            }
            return;
        }
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        if (rpgPlayer.isJoinGuild()) {
            //이미 가입됨
            GuildMessage.ERROR_CREATE.sendMessage(p);
            return;
        }
        // The guild key is the item's display name with color codes removed; an item whose
        // stripped name is not a key in GuildLoader's map is refused with ERROR_LIST_JOIN.
        String name = getStrippedName(current);
        if (!GuildLoader.getMap().containsKey(name)) {
            //길드를 가입할수 없음
            GuildMessage.ERROR_LIST_JOIN.sendMessage(p);
            return;
        }

        String playerName = rpgPlayer.getNickname();
        Guild guild = GuildLoader.getMap().get(name);
        // NOT_PUBLIC guilds are refused before the level check, and the menu reloads its guild
        // list.
        if (guild.getJoinType() == GuildJoinType.NOT_PUBLIC) {
            GuildMessage.ERROR_SIGN_UP.sendMessage(p);
            menu.loadGuilds();
            return;
        }
        if (isBelowLevelLimit(guild, p)) {
            GuildMessage.LIMIT_LEVEL.sendMessage(p);
            return;
        }

        // The member count is read once, before any event fires. With 36 members, both branches
        // return silently, because 36 is a hard cap checked alongside the guild's own max member
        // size.
        int memberSize = guild.getMembers().size();
        // Join types other than IMMEDIATE and SIGN_UP match no case and do nothing.
        switch (guild.getJoinType()) {
            case IMMEDIATE:
                if (memberSize >= 36) {
                    return;
                }
                if (memberSize >= guild.getMaxMemberSize()) {
                    return;
                }
                // The join event fires only after the capacity checks, so listeners such as
                // GuildJoinListener only see joins that would fit; a cancel leaves the guild
                // untouched.
                GuildJoinEvent guildJoinEvent = new GuildJoinEvent(rpgPlayer, guild);
                Bukkit.getPluginManager().callEvent(guildJoinEvent);
                if (guildJoinEvent.isCancelled()) {
                    return;
                }
                guild.addMember(playerName);
                guild.broadcast(GuildMessage.JOIN, p);
                guild.write();
                break;
            case SIGN_UP:
                // For sign-ups the event fires before the duplicate and capacity checks, so
                // listeners also see requests that are then rejected.
                GuildSignUpEvent guildSignUpEvent = new GuildSignUpEvent(rpgPlayer, guild);
                Bukkit.getPluginManager().callEvent(guildSignUpEvent);
                if (guildSignUpEvent.isCancelled()) {
                    return;
                }
                // The duplicate test uses contains() on the exact nickname, so it is
                // case-sensitive.
                if (isAlreadySignedUp(p, guild)) {
                    GuildMessage.ERROR_SIGN_UP_ALREADY.sendMessage(p, guild);
                    return;
                }
                if (memberSize >= guild.getMaxMemberSize()) {
                    return;
                }
                if (memberSize >= 36) {
                    return;
                }
                guild.addSignUp(playerName);
                guild.write();
                GuildMessage.SIGN_UP.sendMessage(p, guild);
                break;
        }


    }

    private String getStrippedName(ItemStack current) {
        return ChatColor.stripColor(current.getItemMeta().getDisplayName());
    }

    private boolean isAlreadySignedUp(Player p, Guild guild) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        return guild.getSignUps().contains(rpgPlayer.getNickname());
    }

    /**
     * True when the guild's required level exceeds the player's level; a player exactly at the
     * limit, for example level 30 against a limit of 30, may join.
     */
    private boolean isBelowLevelLimit(Guild guild, Player p) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        return guild.getLimitLevel() > rpgPlayer.getLevel();
    }


}

/*
 * Handles clicks in the guild sign-up menu, where each item in slots 0 to 26 stands for one
 * applicant named by the item's display name. Shift-left accepts the applicant and shift-right
 * rejects them, while one special slot goes back to the guild info menu. Acceptance takes one of
 * three paths depending on where the applicant is: offline, loaded on this server, or online on
 * another server, in which case the join is forwarded over the socket client. While the menu is
 * open, every click that lands in an inventory is cancelled, so no items can be moved.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildJoinEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketClient;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildInfoMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildSignUpMenu;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class GuildMemberMenuListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        InventoryHolder inventoryHolder = e.getInventory().getHolder();
        if (inventoryHolder instanceof GuildSignUpMenu) {
            // A click outside the window has no clicked inventory and is ignored before anything
            // is cancelled.
            if (e.getClickedInventory() == null) {
                return;
            }
            // Cancelling comes before the inventory check, so clicks in the player's own inventory
            // are blocked too while the menu is open.
            e.setCancelled(true);
            if (e.getClickedInventory() != e.getInventory()) {
                return;
            }

            ItemStack itemStack = e.getCurrentItem();

            if (itemStack == null || itemStack.getType() == Material.AIR) {
                return;
            }

            Player p = (Player) e.getWhoClicked();
            RPGPlayer rp = RPGPlayerLoader.getRPGPlayer(p);
            // The applicants are read from the clicking player's own guild.
            Guild guild = rp.getGuild();

            GuildSignUpMenu gi = (GuildSignUpMenu) inventoryHolder;

            int slot = e.getSlot();

            // The back slot is checked before the slot bound, so it works even if it lies outside
            // the applicant range.
            if (slot == GuildSignUpMenu.emptySlot) {
                GuildInfoMenu.open(p);
                return;
            }

            // Only slots 0 to 26 hold applicant entries; any other click does nothing.
            if (slot > 26) {
                return;
            }

            SocketClient socketClient = RPGSharpPlugin.getInstance().getSocketClient();
            String nickname = getItemName(itemStack);

            switch (e.getClick()) {
                case SHIFT_LEFT:
                    // Once the guild holds MAX_MEMBER (36) names, accepting anyone discards every
                    // pending sign-up instead. The live set is cleared directly, which skips
                    // refreshAllServer, so the refresh is sent by hand.
                    if (guild.getOriginalMembers().size() >= Guild.MAX_MEMBER) {
                        guild.getOriginalSignUps().clear();
                        guild.write();
                        gi.refresh();

                        socketClient.send(SocketType.GUILD_REFRESH, FileUtil.toJson(guild));
                    } else {
                        // The sign-up is removed before any branch, so even a cancelled join event
                        // leaves the applicant off the list.
                        guild.removeSignUp(nickname);

                        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer((Object) nickname);
                        String uuid = CharacterLoader.getUUID(nickname);
                        // b is true when no RPGPlayer for this nickname is loaded on this server.
                        boolean b = rpgPlayer == null;

                        // Entered when the applicant is offline or loaded here; an online name
                        // with no local record drops to the socket branch below.
                        if (!PlayerUtil.isOnline(nickname) || !b) {
                            // Offline applicants, and local ones for whom isJoinGuild is true,
                            // skip the join event and only get their stored guild name set.
                            if (b || rpgPlayer.isJoinGuild()) {
                                if (b && guild.addMember(nickname)) guild.broadcast(GuildMessage.JOIN, nickname); // 접속하지 않은 신청자도 길드원으로 추가
                                // The saved character is loaded asynchronously, stamped with this
                                // guild's name and written back, then open info menus are
                                // refreshed.
                                CharacterLoader.readAsync(nickname).thenAcceptAsync((rpgPlayer1) -> {
                                    rpgPlayer1.setGuildName(guild.getName());
                                    rpgPlayer1.write();

                                    guild.updateToOpenMenuPlayers();
                                });
                            } else {
                                // A loaded applicant for whom isJoinGuild is false goes through
                                // GuildJoinEvent, and a listener can cancel it to keep them out.
                                GuildJoinEvent event = new GuildJoinEvent(rpgPlayer, guild);
                                Bukkit.getPluginManager().callEvent(event);

                                if (!event.isCancelled()) {
                                    // addMember returns false for a name already present, so the
                                    // join message is broadcast at most once.
                                    if (guild.addMember(nickname)) {
                                        guild.broadcast(GuildMessage.JOIN, nickname);
                                    }
                                    rpgPlayer.setGuildName(guild.getName());
                                    rpgPlayer.write();
                                }
                                guild.updateToOpenMenuPlayers();
                            }
                        } else {
                            // Player is online on another server: forward the join over the socket
                            CharacterLoader.readAsync(nickname).thenAcceptAsync((player) -> {
                                socketClient.send(SocketType.GUILD_JOIN, uuid + ";" + guild.getName());
                                gi.refresh();
                            });
                            // Returns before the write and refresh below; the callback refreshes
                            // the menu itself.
                            return;
                        }

                        // Persists the sign-up removal and any new member.
                        guild.write();
                        gi.refresh();
                    }
                    break;
                case SHIFT_RIGHT:
                    // Rejecting only drops the sign-up; the applicant's own record is untouched.
                    guild.removeSignUp(nickname);
                    guild.write();
                    gi.refresh();
                    break;
            }
        }
    }

    //--유틸--------------------------------------------------------

    private String getItemName(ItemStack i) {
        // The display name with its colour codes stripped is the nickname used to look up the
        // applicant.
        return ChatColor.stripColor(i.getItemMeta().getDisplayName());
    }
}

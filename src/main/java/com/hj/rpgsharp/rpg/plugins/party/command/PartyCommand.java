/*
 * Handles the party command. With no arguments it prints usage lines; otherwise the first argument
 * picks a subcommand that creates a party, invites to one, accepts or rejects an invite, leaves,
 * kicks, opens a party GUI or toggles party chat. State is shared through static stores:
 * PlayerPartyLoader maps a player's UUID string to a party, and PartyLoader holds the party list.
 * PartyInvite keeps pending invites keyed by the invitee's UUID, with the inviter's UUID as value,
 * plus one timer per invitee. Create, invite, accept, leave and kick each fire a cancellable event
 * before they change party membership.
 */
package com.hj.rpgsharp.rpg.plugins.party.command;

import com.hj.rpgsharp.util.ArgsUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.PartyMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.party.PartyCreateEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.party.PartyInviteEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.party.PartyJoinEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.party.PartyKickEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.party.PartyLeaveEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGOption;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.party.gui.MemberGui;
import com.hj.rpgsharp.rpg.plugins.party.gui.PartyMenuGui;
import com.hj.rpgsharp.rpg.plugins.party.gui.PublicPartyGui;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PartyLoader;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PartyCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only console senders are rejected here; every other sender is treated as a Player below.
        // Returning false, here and at the end, makes Bukkit show the command's usage text.
        if(sender instanceof ConsoleCommandSender) return false;

        Player player = (Player) sender;
        String uuid = player.getUniqueId().toString();
        // rpgPlayer is the sender's record and is passed as the acting player to each event below.
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(uuid);

        if(args.length == 0) {
            PartyMessage.COMMAND_CREATE.sendMessage(player, cmd);
            PartyMessage.COMMAND_INVITE.sendMessage(player, cmd);
            PartyMessage.COMMAND_ACCEPT.sendMessage(player, cmd);
            PartyMessage.COMMAND_LEAVE.sendMessage(player, cmd);
            PartyMessage.COMMAND_KICK.sendMessage(player, cmd);
            PartyMessage.COMMAND_LIST.sendMessage(player, cmd);
            PartyMessage.COMMAND_INFO.sendMessage(player, cmd);
            PartyMessage.COMMAND_CHAT.sendMessage(player, cmd);
        } else
            switch (args[0]) {
                case "생성":
                    // Needs a visibility word, a member limit and at least one description word.
                    // For example, args [생성, 공개, 4, Hunt] give a public party with maxMember 4.
                    if (args.length < 4 || (!args[1].equals("공개") && !args[1].equals("비공개"))) { PartyMessage.COMMAND_CREATE.sendMessage(player, cmd); break; }
                    if (PlayerPartyLoader.isJoin(uuid)) { PartyMessage.CREATE_FAILED.sendMessage(player); break; }
                    // Drops any invite still waiting for this player, because the accept branch
                    // does not check whether the player already belongs to a party.
                    if(PartyInvite.pendingInvites.containsKey(uuid)) PartyInvite.removeInvite(uuid);

                    boolean isPublic = args[1].equals("공개");
                    // Removing & keeps alternate colour codes out of the text. stripColor below
                    // then removes section-sign codes before the description is stored.
                    String desc = ArgsUtil.joinArgs(3, args).replace("&", "");
                    int maxMember;

                    // A limit that is not a number, such as "four", throws NumberFormatException
                    // and reports CREATE_ERROR.
                    try { maxMember = Integer.parseInt(args[2]); } catch (Exception e) { PartyMessage.CREATE_ERROR.sendMessage(player); break; }

                    Party party = new Party(uuid, isPublic, maxMember, ChatColor.stripColor(desc));

                    PartyCreateEvent createEvent = new PartyCreateEvent(rpgPlayer, party);
                    Bukkit.getPluginManager().callEvent(createEvent);
                    // If the event is cancelled, the new party has not yet been added to any
                    // store, so nothing needs undoing.
                    if(createEvent.isCancelled()) break;

                    // The creator is added as a member and mapped to the party. Then the party is
                    // appended to PartyLoader's list, which getPartyList reads.
                    party.addMember(uuid);
                    PlayerPartyLoader.setParty(uuid, party);

                    PartyLoader.getPartys().add(party);
                    PartyMessage.CREATE.sendMessage(player);

                    return true;
                case "초대":
                    if(args.length != 2) {
                        PartyMessage.COMMAND_INVITE.sendMessage(player, cmd);
                        break;
                    }if(!PlayerPartyLoader.isJoin(uuid)) {
                        PartyMessage.ERROR_NOT_JOIN_PARTY.sendMessage(player);
                        break;
                    }if(!PlayerPartyLoader.isLeader(uuid)) {
                        PartyMessage.ERROR_AUTHORITY.sendMessage(player);
                        break;
                    }

                    // Bukkit.getPlayer gives null when no online player matches the typed name.
                    Player target = Bukkit.getPlayer(args[1]);

                    if(target == null) {
                        PartyMessage.ERROR_OFFLINE.sendMessage(player);
                        break;
                    }

                    // Both the online player and its RPGPlayer record must exist; a missing record
                    // is reported as offline too.
                    RPGPlayer targetRpgPlayer = RPGPlayerLoader.getRPGPlayer(target);
                    if(targetRpgPlayer == null) {
                        PartyMessage.ERROR_OFFLINE.sendMessage(player);
                        break;
                    }

                    // Target refuses invites or ignores the sender
                    RPGOption rpgOption = targetRpgPlayer.getRPGOption();
                    // rpgOption belongs to the target, so it is the target's settings and ignore
                    // list that decide.
                    if((rpgOption.isPartyInvite() == false) || rpgOption.hasIgnoreUUID(player.getUniqueId())) {
                        PartyMessage.INVITED_DENY.sendMessage(player, target);
                        break;
                    }

                    // From here uuid holds the invitee's UUID, which is why the inviter is read
                    // through player.getUniqueId() in the lines below.
                    uuid = target.getUniqueId().toString();
                    if(PlayerPartyLoader.isJoin(uuid)) {
                        PartyMessage.ERROR_JOINED_PARTY.sendMessage(player);
                        break;
                    }if(PartyInvite.pendingInvites.containsKey(uuid)) {
                        PartyMessage.ERROR_DISPATCH_INVITED.sendMessage(player, target);
                        break;
                    }

                    PartyInviteEvent inviteEvent = new PartyInviteEvent(PlayerPartyLoader.getParty(player.getUniqueId().toString()), rpgPlayer, RPGPlayerLoader.getRPGPlayer(target));
                    Bukkit.getPluginManager().callEvent(inviteEvent);
                    if(inviteEvent.isCancelled()) break;

                    // Invites are keyed by invitee, so with the check above each player has at
                    // most one pending invite. The value is the inviter's UUID, which accept uses
                    // to find the party.
                    PartyInvite.pendingInvites.put(uuid, player.getUniqueId().toString());
                    BukkitRunnable runnable = PartyInvite.sendInvite(target, player);
                    // The runnable returned by sendInvite is stored so accept and reject can
                    // cancel it.
                    PartyInvite.pendingTimers.put(uuid, runnable);

                    PartyMessage.INVITED_DISPATCH.sendMessage(player, target);
                    PartyMessage.INVITED_RECEIVE.sendMessage(target, player);

                    return true;
                case "수락":
                    if (!PartyInvite.pendingInvites.containsKey(uuid)) {
                        PartyMessage.ERROR_ACCEPT_DENY.sendMessage(player);
                        break;
                    }

                    // The party is looked up from the inviter's UUID at accept time, so one is
                    // found only if the inviter is still in a party.
                    String leaderUuid = PartyInvite.pendingInvites.get(uuid);
                    party = PlayerPartyLoader.getParty(leaderUuid);
                    RPGPlayer rpgPlayer2 = RPGPlayerLoader.getRPGPlayer(leaderUuid);
                    // A full party leaves the invite pending, so the player can still reject it or
                    // try again later.
                    if (party != null && party.isFull()) {
                        PartyMessage.ERROR_LIST_JOIN.sendMessage(player);
                        break;
                    }

                    PartyJoinEvent joinEvent = new PartyJoinEvent(party, rpgPlayer, rpgPlayer2);
                    Bukkit.getPluginManager().callEvent(joinEvent);
                    if(joinEvent.isCancelled()) break;

                    // The invite and its timer are cleared before the null check, so an invite
                    // whose party is gone is used up here.
                    PartyInvite.pendingInvites.remove(uuid);
                    PartyInvite.pendingTimers.get(uuid).cancel();
                    PartyInvite.pendingTimers.remove(uuid);

                    if (party == null) {
                        PartyMessage.INVITED_CANCEL.sendMessage(player);
                        PartyMessage.ERROR_ACCEPT_DENY.sendMessage(player);
                        break;
                    }

                    party.addMember(uuid);
                    PlayerPartyLoader.setParty(uuid, party);

                    party.broadcast(PartyMessage.ACCEPT_DISPATCH, player);
                    return true;
                case "거절":
                    if(!PartyInvite.pendingInvites.containsKey(uuid)) {
                        PartyMessage.ERROR_ACCEPT_DENY.sendMessage(player);
                        break;
                    }
                    // The inviter is resolved before the entry is removed, since the entry's value
                    // is the only link to them.
                    Player sender2 = PlayerUtil.getPlayer(PartyInvite.pendingInvites.get(uuid));
                    PartyInvite.pendingInvites.remove(uuid);
                    PartyInvite.pendingTimers.get(uuid).cancel();
                    PartyInvite.pendingTimers.remove(uuid);
                    PartyMessage.DENY.sendMessage(player);
                    // DENY_DISPATCH goes to the inviter, with the rejecting player as the
                    // argument.
                    PartyMessage.DENY_DISPATCH.sendMessage(sender2, player);

                    return true;
                case "탈퇴":
                    if(!PlayerPartyLoader.isJoin(uuid)) {
                        PartyMessage.ERROR_NOT_JOIN_PARTY.sendMessage(player);
                        break;
                    }

                    party = PlayerPartyLoader.getParty(uuid);

                    PartyLeaveEvent leaveEvent = new PartyLeaveEvent(party, rpgPlayer);
                    Bukkit.getPluginManager().callEvent(leaveEvent);
                    if(leaveEvent.isCancelled()) break;

                    // members is read before any removal, so index 1 still refers to the entry
                    // after the first one when memberCount is above 1.
                    List<String> members = party.getMembers();
                    int memberCount = party.getMembers().size();

                    // Three cases: a leader with other members hands over leadership, a sole
                    // member ends the party, and any other member just leaves. Example: members
                    // [A, B, C], where A is first in the list, leads and leaves; B becomes leader
                    // and [B, C] remain.
                    if (PlayerPartyLoader.isLeader(uuid) && memberCount > 1) {
                        // Leadership passes to the next member
                        party.setLeader(members.get(1));
                        party.removeMember(uuid);
                        // The departing leader's mapping is removed straight from the map, whereas
                        // the plain-member branch uses kickPlayer.
                        PlayerPartyLoader.getMap().remove(uuid);

                        PartyMessage.LEAVE.sendMessage(player);
                        // The broadcast names the new leader, read back from the party after
                        // setLeader.
                        party.broadcast(PartyMessage.CHANGE_LEADER, PlayerUtil.getPlayer(party.getLeader()));
                    } else if (memberCount == 1) {
                        // Last member: the PartyChat metadata is cleared and the party is handed
                        // to PlayerPartyLoader.delete. This also covers a sole member who is not
                        // the leader.
                        MetadataUtil.removeMetadata(player, "PartyChat");
                        PlayerPartyLoader.delete(party);
                        PartyMessage.LEAVE.sendMessage(player);
                    } else {
                        party.removeMember(uuid);
                        PlayerPartyLoader.kickPlayer(player);
                        PartyMessage.LEAVE.sendMessage(player);
                        // The broadcast runs after removal and names the player who left.
                        party.broadcast(PartyMessage.LEAVE_BROADCAST, player);
                    }


                    return true;
                case "추방":
                    if(args.length != 2) {
                        PartyMessage.COMMAND_KICK.sendMessage(player, cmd);
                        break;
                    }
                    if(!PlayerPartyLoader.isJoin(uuid)) {
                        PartyMessage.ERROR_NOT_JOIN_PARTY.sendMessage(player);
                        break;
                    }
                    if(!PlayerPartyLoader.isLeader(uuid)) {
                        PartyMessage.ERROR_AUTHORITY.sendMessage(player);
                        break;
                    }
                    party = PlayerPartyLoader.getParty(uuid);
                    Player p = Bukkit.getPlayer(args[1]);

                    if(args[1].equals(player.getName())) {
                        PartyMessage.ERROR_KICK.sendMessage(player);
                        break;
                    }

                    // The target must be online and in the party's player collection.
                    if(p == null || !party.getPlayers().contains(p)) {
                        PartyMessage.ERROR_KICK_NOT_FOUND.sendMessage(player);
                        break;
                    }

                    PartyKickEvent kickEvent = new PartyKickEvent(party, rpgPlayer, RPGPlayerLoader.getRPGPlayer(p));
                    Bukkit.getPluginManager().callEvent(kickEvent);
                    if(kickEvent.isCancelled()) break;

                    // Membership is removed by UUID string, the same form this command uses in
                    // addMember.
                    party.removeMember(PlayerUtil.getUUID(p));
                    PlayerPartyLoader.kickPlayer(p);

                    // The broadcast follows removal, and the kicked player is told separately with
                    // KICK.
                    party.broadcast(PartyMessage.KICK_BROADCAST, p);
                    PartyMessage.KICK.sendMessage(p);

                    return true;
                case "목록":
                    // The list, info and settings subcommands only open GUIs. Info needs
                    // membership and settings needs leadership.
                    PublicPartyGui.open(player);
                    return true;
                case "정보":
                    if(!PlayerPartyLoader.isJoin(uuid)) {
                        PartyMessage.ERROR_NOT_JOIN_PARTY.sendMessage(player);
                        break;
                    }
                    MemberGui.open(player);
                    return true;
                case "설정":
                    if(!PlayerPartyLoader.isJoin(uuid)) {
                        PartyMessage.ERROR_NOT_JOIN_PARTY.sendMessage(player);
                        break;
                    }if(!PlayerPartyLoader.isLeader(uuid)) {
                        PartyMessage.ERROR_AUTHORITY.sendMessage(player);
                        break;
                    }
                    PartyMenuGui.open(player, PlayerPartyLoader.getParty(uuid));
                    return true;
                case "채팅":
                    if(!PlayerPartyLoader.isJoin(uuid)) {
                        PartyMessage.ERROR_NOT_JOIN_PARTY.sendMessage(player);
                        break;
                    }

                    // Turn off guild chat before toggling party chat
                    if(player.hasMetadata("GuildChat"))
                        Bukkit.dispatchCommand(player, "길드 채팅");

                    // Party chat is on exactly while the player carries PartyChat metadata, and
                    // each use flips it.
                    String metaKey = "PartyChat";
                    if(!player.hasMetadata(metaKey)) {
                        MetadataUtil.setMetadata(player, metaKey, true);
                        PartyMessage.CHAT_ENABLE.sendMessage(player);
                    } else {
                        MetadataUtil.removeMetadata(player, metaKey);
                        PartyMessage.CHAT_DISABLE.sendMessage(player);
                    }
                    return true;
            }

        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] args) {
        if(args.length == 1) {
            return Arrays.asList("생성", "초대", "수락", "탈퇴", "추방", "목록", "정보", "설정", "채팅");
        } else if(args[0].equals("생성") && args.length == 2) {
            return Arrays.asList("공개", "비공개");
        }

        // Returning null makes Bukkit fall back to its default completion of online player names,
        // which fits the invite and kick targets.
        return null;
    }
}

/*
 * Runs the /길드 subcommands for a player: opening the guild menu, leaving, donating money, setting
 * the description and level limit, handing over leadership, naming or removing the deputy leader,
 * toggling guild chat and searching guilds, plus tab completion. Most subcommands look up the
 * caller's RPGPlayer and guild and check membership and rank. They then change the Guild, refresh
 * players who have its menu open, tell other servers through the socket client or
 * refreshAllServer, and save with write. Failed checks send a GuildMessage and break out of the
 * switch to a false return; successful actions return true.
 */
package com.hj.rpgsharp.rpg.plugins.guild.command;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildLeaveEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.EconomyUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildListMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildMoneyMenu;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;
import com.hj.rpgsharp.util.ArgsUtil;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class GuildCommand implements CommandExecutor, TabCompleter {

    /**
     * Non-player senders are refused. With no arguments the player gets one usage line per
     * subcommand and false is returned, which in Bukkit also prints the command's configured usage
     * text if one is set.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;
        if(args.length == 0) {
            GuildMessage.COMMAND_MENU.sendMessage(player, cmd);
            GuildMessage.COMMAND_LEAVE.sendMessage(player, cmd);
            GuildMessage.COMMAND_SPONSOR.sendMessage(player, cmd);
            GuildMessage.COMMAND_SET_DESCRIPTION.sendMessage(player, cmd);
            GuildMessage.COMMAND_SET_LIMIT_LEVEL.sendMessage(player, cmd);
            GuildMessage.COMMAND_SET_LEADER.sendMessage(player, cmd);
            GuildMessage.COMMAND_SET_DEPUTY_LEADER.sendMessage(player, cmd);
            GuildMessage.COMMAND_REMOVE_DEPUTY_LEADER.sendMessage(player, cmd);
            GuildMessage.COMMAND_CHAT.sendMessage(player, cmd);
            GuildMessage.COMMAND_SEARCH.sendMessage(player, cmd);
            return false;
        }
        switch(args[0]) {
            case "메뉴":
                // No membership check is made here; a new menu inventory is built on every call.
                player.openInventory(new GuildMoneyMenu().getInventory());
                return true;
            case "탈퇴":
                {
                    RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                    if(!rpgPlayer.isJoinGuild()) {
                        GuildMessage.ERROR_NOT_JOIN.sendMessage(player);
                        break;
                    }
                    Guild guild = rpgPlayer.getGuild();
                    // A leader may leave only when alone. For example, the leader of a
                    // three-member guild gets ERROR_LEAVE_LEADER and must hand over leadership
                    // first.
                    if(guild.isLeader(player) && guild.getMembers().size() > 1) {
                        GuildMessage.ERROR_LEAVE_LEADER.sendMessage(player);
                        break;
                    }
                    //  이벤트 & 이벤트 취소 시, 메소드 종료
                    GuildLeaveEvent event = new GuildLeaveEvent(rpgPlayer, guild);
                    // Listeners can cancel GuildLeaveEvent; a cancelled leave stops with nothing
                    // changed and no message sent.
                    Bukkit.getPluginManager().callEvent(event);
                    if(event.isCancelled()) {
                        break;
                    }
                    String nickname = rpgPlayer.getNickname();
                    //  GuildMembers 제거
                    guild.removeMember(nickname);
                    // If the leaver was the last member, the guild is unregistered and the method
                    // returns at once, skipping the deputy, broadcast, save and player data steps
                    // below.
                    if(guild.getMembers().isEmpty()) {
                        guild.unregister();
                        GuildMessage.LEAVE.sendMessage(player, guild);
                        return true;
                    }
                    //  기존에 총관이면 총관 제거
                    if(guild.isDeputyLeader(nickname)) {
                        // An empty string marks that the guild has no deputy leader; 부길드장해임 uses
                        // the same convention.
                        guild.setDeputyLeader("");
                    }
                    guild.updateToOpenMenuPlayers();
                    guild.broadcast(GuildMessage.LEAVE_BROADCAST, player);
                    // The guild is saved before the player's own guild name is cleared and
                    // written, so both the guild and the player record reflect the leave.
                    guild.write();
                    //  PlayerData Update
                    rpgPlayer.setGuildName(null);
                    rpgPlayer.write();
                    //  플레이어에게 메시지
                    GuildMessage.LEAVE.sendMessage(player, guild);
                    return true;
                }
            case "기부":
                // A donation needs exactly one amount argument; extra words get the usage line
                // instead.
                if(args.length != 2) {
                    GuildMessage.COMMAND_SPONSOR.sendMessage(player, cmd);
                    break;
                }
                {
                    RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                    int money;
                    if(!rpgPlayer.isJoinGuild()) {
                        GuildMessage.ERROR_NOT_JOIN.sendMessage(player);
                        break;
                    }
                    // An amount containing nan, in any letter case, ends the command with no
                    // message.
                    if(args[1].toLowerCase().contains("nan")) {
                        break;
                    }
                    // parseInteger returns -1 for anything it cannot parse, so this <= 0 test
                    // rejects text, overflow and zero or negative amounts alike. For example,
                    // "abc" gives -1 and "0" gives 0, and both fail, while "1500" passes as 1500.
                    if((money = parseInteger(args[1])) <= 0) {
                        GuildMessage.ERROR_NUMBER.sendMessage(player);
                        break;
                    }
                    if(!EconomyUtil.hasMoney(player, money)) {
                        GuildMessage.ERROR_SPONSOR_MONEY.sendMessage(player);
                        break;
                    }
                    // The guild is taken from GuildLoader's map by the player's guild name; the
                    // money is added and saved before it is taken from the player's balance.
                    Guild guild = GuildLoader.getMap().get(rpgPlayer.getGuildName());
                    guild.addMoney(money);
                    guild.write();
                    guild.updateToOpenMenuPlayers();
                    //  Player Balance Update
                    EconomyUtil.removeMoney(player, money);
                    //  Join Players Broadcast
                    String broadcastMsg = GuildMessage.SPONSOR_BROADCAST.getMessage().replace("<player>", rpgPlayer.getNickname()).replace("<target>", NumberUtil.applyComma(money));
                    guild.broadcast(broadcastMsg);
                    // Other servers receive the guild name and the filled-in message joined by a
                    // semicolon, while local members get the message through broadcast.
                    RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_BROADCAST, guild.getName() + ";" + broadcastMsg);
                    //  전달한 유저에게 메시지
                    GuildMessage.SPONSOR.sendMessage(player, NumberUtil.applyComma(money));
                }
                return true;
            case "길드설명":
                // The description takes every word from the second one onward.
                if(args.length < 2) {
                    GuildMessage.COMMAND_SET_DESCRIPTION.sendMessage(player, cmd);
                    break;
                }
                {
                    RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                    if(!rpgPlayer.isJoinGuild()) {
                        GuildMessage.ERROR_NOT_JOIN.sendMessage(player);
                        break;
                    }
                    Guild guild = GuildLoader.getMap().get(rpgPlayer.getGuildName());
                    //  권한 & 통과
                    if(!guild.isLeader(player) && !guild.isDeputyLeader(player)) {
                        GuildMessage.ERROR_NOT_LEADER.sendMessage(player);
                        break;
                    }
                    // Every & is removed from the joined words, and ChatColor.stripColor then
                    // drops any remaining colour codes. For example, a single word "&aHello" is
                    // stored as "aHello"; the confirmation shows str as it was before stripColor.
                    String str = ArgsUtil.joinArgs(1, args).replace("&", "");
                    guild.setDescription(ChatColor.stripColor(str));
                    guild.updateToOpenMenuPlayers();
                    // The refresh goes out as the guild's JSON before the guild is saved locally.
                    RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_REFRESH, FileUtil.toJson(guild));
                    guild.write();
                    //  메시지
                    GuildMessage.SET_DESCRIPTION.sendMessage(player, str);
                }
                return true;
            case "레벨제한설정":
                if(args.length != 2) {
                    GuildMessage.COMMAND_SET_LIMIT_LEVEL.sendMessage(player, cmd);
                    break;
                }
                {
                    RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                    if(!rpgPlayer.isJoinGuild()) {
                        GuildMessage.ERROR_NOT_JOIN.sendMessage(player);
                        break;
                    }
                    Guild guild = GuildLoader.getMap().get(rpgPlayer.getGuildName());
                    //  권한 & 통과
                    if(!guild.isLeader(player)) {
                        GuildMessage.ERROR_NOT_LEADER.sendMessage(player);
                        break;
                    }
                    int level;
                    // Only the parse-failure value -1 is refused, so "abc" or a typed "-1" is
                    // rejected, while 0 and other negatives are stored as given.
                    if((level = parseInteger(args[1])) == -1) {
                        GuildMessage.ERROR_NUMBER.sendMessage(player);
                        break;
                    }
                    guild.setLimitLevel(level);
                    guild.updateToOpenMenuPlayers();
                    RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_REFRESH, FileUtil.toJson(guild));
                    guild.write();
                    GuildMessage.SET_LIMIT_LEVEL.sendMessage(player, String.valueOf(level));
                }
                return true;
            case "길드장위임":
                if(args.length != 2) {
                    GuildMessage.COMMAND_SET_LEADER.sendMessage(player, cmd);
                    break;
                }
                // isValidMember checks that the caller is in a guild and is its leader, and that
                // the target is a member; each failed check has already sent its own message.
                if(isValidMember(player, args)) {
                    if(isSelfTarget(player, args)) {
                        break;
                    }
                    RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                    Guild guild = rpgPlayer.getGuild();
                    // Leadership passes to the target, and the former leader becomes the deputy,
                    // replacing whoever held the single deputy name.
                    guild.setLeader(args[1]);
                    guild.setDeputyLeader(rpgPlayer.getNickname());
                    guild.updateToOpenMenuPlayers();
                    // Here other servers are updated through refreshAllServer, not through a
                    // direct GUILD_REFRESH socket send.
                    guild.refreshAllServer();
                    guild.broadcast(GuildMessage.CHANGE_LEADER, player, args[1]);
                    guild.write();
                    return true;
                }
                break;
            case "부길드장임명":
                if(args.length != 2) {
                    GuildMessage.COMMAND_SET_DEPUTY_LEADER.sendMessage(player, cmd);
                    break;
                }
                if(isValidMember(player, args)) {
                    if(isSelfTarget(player, args)) {
                        break;
                    }
                    RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                    Guild guild = GuildLoader.getMap().get(rpgPlayer.getGuildName());
                    String target = args[1];
                    // Naming the current deputy again is refused; naming anyone else replaces the
                    // current deputy, because the guild holds one deputy name.
                    if(guild.isDeputyLeader(target)) {
                        GuildMessage.ERROR_SET_DEPUTY_LEADER.sendMessage(player, target);
                        break;
                    } else {
                        guild.setDeputyLeader(target);
                        guild.updateToOpenMenuPlayers();
                        guild.refreshAllServer();
                        guild.write();
                        guild.broadcast(GuildMessage.SET_DEPUTY_LEADER, args[1]);
                        return true;
                    }
                }
                break;
            case "부길드장해임":
                if(args.length != 2) {
                    GuildMessage.COMMAND_REMOVE_DEPUTY_LEADER.sendMessage(player, cmd);
                    break;
                }
                if(isValidMember(player, args)) {
                    if(isSelfTarget(player, args)) {
                        break;
                    }
                    RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                    Guild guild = rpgPlayer.getGuild();
                    String target = args[1];
                    // Only the current deputy can be removed, and the deputy is then cleared with
                    // an empty string.
                    if(!guild.isDeputyLeader(target)) {
                        GuildMessage.ERROR_REMOVE_DEPUTY_LEADER.sendMessage(player, target);
                        break;
                    }
                    guild.setDeputyLeader("");
                    guild.updateToOpenMenuPlayers();
                    RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_REFRESH, FileUtil.toJson(guild));
                    guild.broadcast(GuildMessage.REMOVE_DEPUTY_LEADER, args[1]);
                    guild.write();
                    return true;
                }
                break;
            case "채팅":
                {
                    RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
                    if(!rpgPlayer.isJoinGuild()) {
                        GuildMessage.ERROR_NOT_JOIN.sendMessage(player);
                        break;
                    }
                    //  파티 채팅이 켜져 있으면 파티 채팅 명령어로 끄기
                    if(player.hasMetadata("PartyChat")) {
                        Bukkit.dispatchCommand(player, "파티 " + "채팅");
                    }
                    String key = "GuildChat";
                    // The GuildChat metadata flag works as a toggle: when it is present guild chat
                    // is on, so each use flips it and reports the new state.
                    if(!player.hasMetadata(key)) {
                        MetadataUtil.setMetadata(player, key, true);
                        GuildMessage.CHAT_ENABLE.sendMessage(player);
                    } else {
                        MetadataUtil.removeMetadata(player,key);
                        GuildMessage.CHAT_DISABLE.sendMessage(player);
                    }
                    return true;
                }
            case "검색":
                if(args.length < 2) {
                    GuildMessage.COMMAND_SEARCH.sendMessage(player, cmd);
                    break;
                }
                {
                    // Only the second word is used as the search text; anything after it is
                    // ignored.
                    GuildListMenu.openFiltered(player, args[1]);
                    return true;
                }

        }
        // Every break above and any unknown subcommand end here.
        return false;
    }

    //  int로 변환하기
    private int parseInteger(String str) {
        int result;
        try {
            result = Integer.parseInt(str);
        } catch(Exception e) {
            return -1;
        }
        return result;
    }

    /**
     * Uses the same -1 convention for decimals; Double.parseDouble accepts text such as "NaN" or
     * "1e3" instead of throwing.
     */
    private double parseDecimal(String str) {
        double result;
        try {
            result = Double.parseDouble(str);
        } catch(Exception e) {
            return -1;
        }
        return result;
    }

    //  자기 자신에게 명령어 사용 시 boolean
    private boolean isSelfTarget(Player p, String[] args) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        String nickname = rpgPlayer.getNickname();
        if(nickname.equals(args[1])) {
            GuildMessage.ERROR_IS_ME.sendMessage(p);
            return true;
        }
        return false;
    }

    //  유효 길드원 명단에 없으면 false
    private boolean isValidMember(Player p, String[] args) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        if(!rpgPlayer.isJoinGuild()) {
            GuildMessage.ERROR_NOT_JOIN.sendMessage(p);
            return false;
        }
        Guild guild = GuildLoader.getMap().get(rpgPlayer.getGuildName());
        if(!guild.isLeader(p)) {
            GuildMessage.ERROR_NOT_DEPUTY_LEADER.sendMessage(p);
            return false;
        }
        String target = args[1];
        if(!guild.hasMember(target)) {
            GuildMessage.ERROR_NOT_JOIN_MEMBER.sendMessage(p, target);
            return false;
        }
        return true;
    }

    /**
     * The first argument completes to the fixed subcommand list. For later arguments, the leader
     * gets the guild's members for 길드장위임 and 부길드장임명. Every other case returns null, including
     * non-players and players without a guild, and null makes Bukkit fall back to online player
     * names.
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String commandLabel, String[] args) {
        if(!(sender instanceof Player)) {
            return null;
        }
        if(args.length == 1) {
            return Arrays.asList("메뉴", "탈퇴", "기부", "길드설명", "레벨제한설정", "길드장위임", "부길드장임명", "부길드장해임", "채팅");
        }
        Player player = (Player) sender;
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        Guild guild = rpgPlayer.getGuild();
        if(guild == null) {
            return null;
        }
        switch(args[0]) {
            case "길드장위임":
                if(!guild.isLeader(player)) {
                    return null;
                }
                return rpgPlayer.getGuild().getMembers();
            case "부길드장임명":
                if(!guild.isLeader(player)) {
                    return null;
                }
                //  길드장일 경우
                return rpgPlayer.getGuild().getMembers();
            case "채팅":
            case "레벨제한설정":
            case "길드설명":
            case "기부":
                return null;
        }
        return null;
    }

}

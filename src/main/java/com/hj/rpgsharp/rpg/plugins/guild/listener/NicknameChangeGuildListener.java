/*
 * Moves a guild's stored references from a player's old nickname to the new one when a nickname
 * change goes through. It rewrites the matching sign-up and member entries and the leader and
 * deputy fields. It then saves the guild and sends it as JSON to the socket server with
 * GUILD_REFRESH.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeNicknameEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

import java.util.HashSet;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class NicknameChangeGuildListener implements Listener {


    /**
     * HIGHEST priority runs after lower-priority listeners, so a cancel from them is seen here and
     * nothing is rewritten.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onNicknameChange(RPGChangeNicknameEvent e) {

        if (e.isCancelled()) {
            return;
        }
        RPGPlayer rpgPlayer = e.getRPGPlayer();

        if (!rpgPlayer.isJoinGuild()) {
            return;
        }

        String oldNickname = e.getFrom();
        String newNickname = e.getTo();
        Guild guild = rpgPlayer.getGuild();

        List<String> signUps = guild.getSignUps();
        List<String> members = guild.getMembers();

        for (int i = 0; i < signUps.size(); i++) {
            String signUp = signUps.get(i);
            if (signUp.equalsIgnoreCase(oldNickname)) {
                signUps.set(i, newNickname);
            }
        }
        for (int i = 0; i < members.size(); i++) {
            String member = members.get(i);
            if (member.equalsIgnoreCase(oldNickname)) {
                members.set(i, newNickname);
            }
        }
        // The lists are stored back as sets, so duplicate names collapse. Matching is
        // case-insensitive, so both "Abc" and "abc" become the new nickname.
        guild.setSignUps(new HashSet<>(signUps));
        guild.setMembers(new HashSet<>(members));

        if (guild.isLeader(oldNickname)) {
            guild.setLeader(newNickname);
        }
        if (guild.isDeputyLeader(oldNickname)) {
            guild.setDeputyLeader(newNickname);
        }
        guild.write();
        RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_REFRESH, FileUtil.toJson(guild));
    }


}

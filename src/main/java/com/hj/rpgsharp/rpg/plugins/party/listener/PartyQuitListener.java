/*
 * Makes a player leave their party when they disconnect or when a CharacterCommandEvent goes
 * through. Both paths use leaveParty, which clears the party chat flag and then runs the party
 * leave command as that player.
 */
package com.hj.rpgsharp.rpg.plugins.party.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterCommandEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PartyQuitListener implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        leaveParty(event.getPlayer());
    }

    /**
     * HIGHEST priority runs after lower-priority listeners, so a cancel made by any of them is
     * seen and the player stays in the party.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCharacterCommand(CharacterCommandEvent event) {
        if (!event.isCancelled())
            leaveParty(event.getPlayer());
    }

    private void leaveParty(Player player) {
        MetadataUtil.removeMetadata(player, PlayerPartyLoader.CHAT_METADATA); // 파티 채팅 모드 비활성화
        // The chat flag is removed even for players with no loaded RPGPlayer; only the leave step
        // needs one.
        if (hasNoRPGPlayer(player)) return; // 존재하지 않는 플레이어면 return
        if (!PlayerPartyLoader.isJoin(player)) return;
        // Leaving is done by making the player run the "파티 탈퇴" command, so this listener does not
        // edit the party maps itself.
        Bukkit.dispatchCommand(player, "파티 탈퇴"); // 만약 파티 가입되어 있다면 탈퇴
    }

    private boolean hasNoRPGPlayer(Player player) {
        return RPGPlayerLoader.getRPGPlayer(player) == null;
    }

}

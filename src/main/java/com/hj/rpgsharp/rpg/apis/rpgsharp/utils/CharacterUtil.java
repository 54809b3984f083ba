/*
 * Creates or switches a player's active character. Both paths register the character, mark it
 * online, announce it through the socket client, refresh the displayed name and record it as the
 * account's last-used character. Creation fires a cancellable event first and saves the new
 * character. Selection loads the character from storage and fires a load event only at the very
 * end, once setup is complete.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.nickname.NicknameAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.CharacterMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterCreateEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterLoadEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.objects.ClearTarget;
import com.hj.rpgsharp.rpg.objects.CustomExp;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGUser;
import com.hj.rpgsharp.rpg.objects.RPGUserLoader;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CharacterUtil {

    public static void createCharacter(Player player, String nickname, String job) {
        String uuid = PlayerUtil.getUUID(player);
        RPGUser rpgUser = RPGUserLoader.getRPGUser(uuid);
        RPGPlayer character = new RPGPlayer(uuid, nickname, job);

        // The cancellable event fires before anything is registered or saved, so a cancelled
        // creation stores nothing.
        CharacterCreateEvent event = new CharacterCreateEvent(character, job, nickname);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        character.setJob(job);
        // Every new character starts at level 1 with zero experience.
        character.setLevel(1);
        character.setExp(0.0);
        character.register();
        rpgUser.addCharacter(character);

        PlayerUtil.addOnline(character);
        // The payload is "nickname;uuid", the same shape selectCharacter sends with
        // CHARACTER_JOIN.
        RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.CHARACTER_CREATE, nickname+";"+uuid);
        CharacterLoader.saveCharacter(character);

        // Adds the new character to the daily and weekly target lists and writes them straight
        // away.
        ClearTarget clearTarget = ClearTarget.getInstance();
        clearTarget.addTargetInDay(character);
        clearTarget.addTargetInWeek(character);
        clearTarget.write();

        player.teleport(PluginConfig.getInstance().characterCreateLocation);
        NicknameAPI api = RPGSharpPlugin.getInstance().getNicknameAPI();
        api.setPlayerName(player, character.getNickname());
        api.reloadPlayer(player);
        api.updateMagicSpellVariable(player);

        rpgUser.setLastJoinCharacter(character.getNickname());
        character.write(true);
        rpgUser.write(true);
    }

    public static void selectCharacter(Player player, String nickname) {
        RPGUser rpgUser = RPGUserLoader.getRPGUser(player);
        // Loads by the raw UUID string from getUniqueId, whereas createCharacter takes its id from
        // PlayerUtil.getUUID.
        RPGPlayer character = CharacterLoader.loadCharacter(player.getUniqueId().toString(), nickname);

        if (character == null) {
            player.sendMessage("§c선택 오류 : §6"+nickname+" §c캐릭터가 손상되었습니다. 관리자에게 문의하세요");
            return;
        }
        character.register();

        player.closeInventory();

        character.reloadInventory();
        character.reloadHP();
        character.reloadWalkSpeed();

        // Maximum experience comes from the table keyed by level; a level with no entry yields
        // null from get.
        character.setMaxExp(CustomExp.getInstance().getPlayerMap().get(character.getLevel()));

        // A missing or broken saved location is swallowed, and the player stays where they are.
        try {
            player.teleport(character.getRPGLocation().getLocation());
        } catch (Exception ignore) {}

        NicknameAPI api = RPGSharpPlugin.getInstance().getNicknameAPI();
        api.setPlayerName(player, nickname);
        api.reloadPlayer(player);
        api.updateMagicSpellVariable(player);

        rpgUser.setLastJoinCharacter(character.getNickname());
        rpgUser.write(true);

        PlayerUtil.addOnline(character);
        RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.CHARACTER_JOIN, nickname+";"+character.getUUID());

        CharacterMessage.CHARACTER_SELECT.sendMessage(player, nickname);
        CharacterLoadEvent event = new CharacterLoadEvent(character);
        Bukkit.getPluginManager().callEvent(event);
    }
}

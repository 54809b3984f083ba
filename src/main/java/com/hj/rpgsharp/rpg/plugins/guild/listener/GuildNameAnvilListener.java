/*
 * Finishes guild creation when a player flagged by GuildMainClickListener renames the item in the
 * plugin's anvil menu. The typed text is normalized, then checked for allowed characters, length
 * and duplicate names; each rejection is shown in the anvil so the player can try again. A valid
 * name builds a Guild led by the player and fires a cancellable GuildCreateEvent. If the event
 * passes, the guild is registered and saved, the player is linked to it and the creation price is
 * charged.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.anvil.AnvilRenameEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildCreateEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.EconomyUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildInfoMenu;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;

import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class GuildNameAnvilListener implements Listener {

    /**
     * Fetched when the listener is constructed, so the plugin's AnvilAPI must already exist when
     * this listener is created.
     */
    private final AnvilAPI anvilAPI = RPGSharpPlugin.getInstance().getAnvilAPI();

    @EventHandler
    public void onRename(AnvilRenameEvent e) {
        Player p = e.getPlayer();
        if (!anvilAPI.isAnvilInventory(p)) {
            return;
        }
        if (MetadataUtil.getMetadata(p, "길드 생성") == null) {
            return;
        }

        String guildName = e.getMessage();
        // Before validation, & becomes the § color-code character and all spaces are removed, so
        // the length limits count the name without spaces; "ab cd" is checked as "abcd", length 4.
        guildName = guildName.replace("&", "§");
        guildName = guildName.replace(" ", "");
        if (!isValidCharacters(guildName)) {
            anvilAPI.sendAnvilMessage(p, "사용할 수 없는 이름입니다.");
            return;
        }

        if (isTooShort(guildName)) {
            anvilAPI.sendAnvilMessage(p, "이름이 너무 짧습니다.");
            return;
        }
        if (isTooLong(guildName)) {
            anvilAPI.sendAnvilMessage(p, "이름이 너무 깁니다.");
            return;
        }
        if (GuildLoader.alreadyName(guildName)) {
            anvilAPI.sendAnvilMessage(p, "이미 사용중인 이름입니다.");
            return;
        }

        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        String playerNickname = rpgPlayer.getNickname();
        Guild guild = new Guild(playerNickname, guildName);

        GuildCreateEvent guildCreateEvent = new GuildCreateEvent(rpgPlayer, guild);
        Bukkit.getPluginManager().callEvent(guildCreateEvent);
        if (guildCreateEvent.isCancelled()) {
            return;
        }
        // Registration, the cross-server refresh and the save all happen before the player's guild
        // name is set. The price is charged only after the create event passes. A rejected name
        // leaves the metadata flag in place, so the anvil can be used again.
        guild.register();
        guild.refreshAllServer();
        guild.write();
        rpgPlayer.setGuildName(guildName);
        rpgPlayer.write(true);


        EconomyUtil.removeMoney(p, PluginConfig.getInstance().createPrice);
        MetadataUtil.removeMetadata(p, "길드 생성");

        p.closeInventory();
        GuildInfoMenu.open(p);
        GuildMessage.CREATE.sendMessage(p, guild);
    }


    private boolean isValidCharacters(String s) {
        // Allows only precomposed Hangul syllables, ASCII letters and digits; the * quantifier
        // also accepts an empty string, which leaves empty names to the minimum-length check.
        return Pattern.matches("^[가-힣a-zA-Z0-9]*$", s);
    }

    private boolean isTooShort(String s) {
        return s.length() < PluginConfig.getInstance().guildNameMinLength;
    }

    private boolean isTooLong(String s) {
        return s.length() > PluginConfig.getInstance().guildNameMaxLength;
    }


}

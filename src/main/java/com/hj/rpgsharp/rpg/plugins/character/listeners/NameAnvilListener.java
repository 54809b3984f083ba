/*
 * Finishes character creation when a player submits a name in the anvil prompt after picking a
 * job. The name has & and colour codes stripped. It is then checked in order for allowed
 * characters, minimum length, maximum length, reserved names and names in use; the first failing
 * check sends its message and stops. A name equal to the player's own account name is created at
 * once, and any other name is first checked with Mojang asynchronously. The "생성중" metadata makes
 * rename events return early while it is set.
 */
package com.hj.rpgsharp.rpg.plugins.character.listeners;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.anvil.AnvilRenameEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.CharacterUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class NameAnvilListener implements Listener {

    @EventHandler
    public void onAnvilRename(AnvilRenameEvent e) {
        Player player = e.getPlayer();
        if (player.hasMetadata("생성중")) return;
        AnvilAPI nms = RPGSharpPlugin.getInstance().getAnvilAPI();
        if(!nms.isAnvilInventory(player)) return;
        // Only players who picked a job in the job menu, which sets this metadata, get past this
        // point.
        if(MetadataUtil.getMetadata(player,"선택 된 직업") == null) return;
        String message = e.getMessage().replace("&","");
        String name = ChatColor.stripColor(message);

        if (!NameValidator.isAlphanumeric(name)) {
            nms.sendAnvilMessage(player, "영문,숫자만 가능합니다.");
            return;
        }

        if (NameValidator.isTooShort(name)) {
            nms.sendAnvilMessage(player, "이름이 너무 짧습니다.");
            return;
        }

        if (NameValidator.isTooLong(name)) {
            nms.sendAnvilMessage(player, "이름이 너무 깁니다.");
            return;
        }

        if (CharacterLoader.isReservedName(name)) {
            nms.sendAnvilMessage(player, "사용할 수 없는 이름입니다.");
            return;
        }

        if(CharacterLoader.isNameInUse(name)){
            nms.sendAnvilMessage(player,"사용중인 이름입니다.");
            return;
        }

        MetadataUtil.setMetadata(player,"생성중",true);

        // The player's own account name skips the Mojang lookup and is created while the flag is
        // still set.
        if (player.getName().equals(name)) {
            createCharacter(player,name);
            return;
        }

        // For other names the flag is cleared before the lookup starts, so rename events during
        // the lookup are not stopped by the check at the top.
        MetadataUtil.removeMetadata(player,"생성중");
        // null means the name is free; "알 수 없음" means the Mojang lookup failed
        CharacterLoader.checkMojangName(name).thenAcceptAsync(result -> {
            // The callback can run off the server thread, so each branch hands its player calls to
            // runTask.
            if (result == null) {
                Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(), () -> {
                    nms.sendAnvilMessage(player, "캐릭터를 생성합니다..");
                    createCharacter(player, name);
                });
            } else if (result.equals("알 수 없음")) {
                Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(), () -> {
                    player.sendMessage("§c§lMojang 서버에 접속할 수 없습니다.");
                    nms.sendAnvilMessage(player, "잠시 후 다시 시도하세요.");
                });
            } else {

                Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(), () -> {
                    nms.sendAnvilMessage(player, "사용중인 이름입니다.");
                });
            }
        });
    }

    private void createCharacter(Player player,String name){
        // After creation both metadata keys are removed, so later rename events are ignored until
        // a job is chosen again.
        String job = (String) MetadataUtil.getMetadata(player,"선택 된 직업");
        job = ChatColor.stripColor(job);
        if(job == null) {
            player.sendMessage("job null - 관리자에게 문의하세요.");
            return;
        }
        CharacterUtil.createCharacter(player,name,job);
        MetadataUtil.removeMetadata(player,"선택 된 직업");
        MetadataUtil.removeMetadata(player,"생성중");
    }

    public static class NameValidator {
        public static final NameValidator INSTANCE = new NameValidator();


        public static boolean isAlphanumeric(java.lang.String name) {
            // The pattern accepts letters, digits and underscore. Because of *, it also accepts
            // the empty string, which leaves an empty name to the length checks.
            return Pattern.matches("^[a-zA-Z0-9_]*$", name);
        }

        public static boolean isTooShort(java.lang.String name){
            // The bounds are inclusive. With a min of 3 and a max of 12, "ab" is too short, names
            // of 3 to 12 characters pass, and 13 characters are too long.
            return name.length() < PluginConfig.getInstance().nicknameMinLength;
        }

        public static boolean isTooLong(java.lang.String name){
            return name.length() > PluginConfig.getInstance().nicknameMaxLength;
        }
    }
}

/*
 * Takes over player chat by cancelling each message and sending it again itself as guild, party or
 * default chat, chosen by the player's metadata. A player with no loaded character gets a prompt
 * instead. Each path formats the text with ChatManager, delivers it on this server, sends a log
 * line over the socket client and echoes that line to the console. After delivery, a matching RPG
 * chat event is fired on the main thread through the scheduler, because this handler runs on the
 * async chat thread.
 */
package com.hj.rpgsharp.rpg.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.chat.RPGDefaultChatEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.chat.RPGGuildChatEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.chat.RPGPartyChatEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketClient;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ChatManager;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.Serializer;
import com.hj.rpgsharp.rpg.objects.ChatType;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import java.util.Objects;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    /**
     * HIGHEST priority runs after lower-priority listeners, so a message they cancelled is seen
     * here and skipped on the next line.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(AsyncPlayerChatEvent event) {
        if (event.isCancelled()) return;

        Player player    = event.getPlayer();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);

        // Players without a loaded character cannot chat at all; they are told to pick one with
        // the character command.
        if (rpgPlayer == null) {
            event.setCancelled(true);
            player.sendMessage("§c캐릭터를 선택하세요! '/캐릭터'");
            return;
        }

        // 이벤트 취소
        event.setCancelled(true);
        // With the event cancelled, the server sends nothing itself; the message text is read once
        // and shared by the delivery and the fired event.
        String message = event.getMessage();
        // 채팅 유형별 처리
        if (player.hasMetadata("GuildChat")) {
            // Guild chat wins over party chat when both metadata keys are present.
            sendGuildChat(player, rpgPlayer, message);
            // The event is fired only after the message has been delivered, so its listeners
            // cannot stop or change what players already received.
            Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(),
                    () -> {
                        RPGGuildChatEvent rpgGuildChatEvent = new RPGGuildChatEvent(rpgPlayer, message, rpgPlayer.getGuild());
                        Bukkit.getPluginManager().callEvent(rpgGuildChatEvent);
                    });
        } else if (player.hasMetadata("PartyChat")) {
            sendPartyChat(player, rpgPlayer, message);
            Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(),
                    () -> {
                        RPGPartyChatEvent rpgPartyChatEvent = new RPGPartyChatEvent(rpgPlayer, message, rpgPlayer.getParty());
                        Bukkit.getPluginManager().callEvent(rpgPartyChatEvent);
                    });
        } else {
            sendDefaultChat(player, rpgPlayer, message);
            Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(),
                    () -> {
                        RPGDefaultChatEvent rpgDefaultChatEvent = new RPGDefaultChatEvent(rpgPlayer, message);
                        Bukkit.getPluginManager().callEvent(rpgDefaultChatEvent);
                    });
        }
    }

    /**
     * Broadcasts to the guild's members, then sends the guild name and the serialized components
     * joined by ';' as a GUILD_BROADCAST_TEXT_COMPONENT message.
     */
    private void sendGuildChat(Player player, RPGPlayer rpgPlayer, String message) {
        Guild guild = rpgPlayer.getGuild();
        TextComponent[] textComponents = ChatManager.format(player, message, ChatType.GUILD);
        guild.broadcast(textComponents);

        SocketClient socketClient = RPGSharpPlugin.getInstance().getSocketClient();
        socketClient.send(SocketType.GUILD_BROADCAST_TEXT_COMPONENT, guild.getName() + ";" + Serializer.serializeTextComponent(textComponents));

        String logMessage = "§b[길드 채팅 로그] " + formatChatLog(rpgPlayer, message);
        socketClient.send(SocketType.LOG, logMessage);
        Bukkit.getConsoleSender().sendMessage(logMessage);
    }

    /**
     * The party is looked up from the Bukkit player; unlike guild and default chat, only the log
     * line goes over the socket, not the formatted text.
     */
    private void sendPartyChat(Player player, RPGPlayer rpgPlayer, String message) {
        PlayerPartyLoader.getParty(player).broadcast(ChatManager.format(player, message, ChatType.PARTY));
        String logMessage = "§e[파티 채팅 로그] " + formatChatLog(rpgPlayer, message);
        RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.LOG, logMessage);
        Bukkit.getConsoleSender().sendMessage(logMessage);
    }


    /**
     * Local delivery reaches each online player with a loaded character who has not ignored the
     * sender; players without a character are dropped by the nonNull filter.
     */
    private void sendDefaultChat(Player player, RPGPlayer rpgPlayer, String message) {
        TextComponent[] textComponents = ChatManager.format(player, message, ChatType.DEFAULT);
        Bukkit.getOnlinePlayers().stream()
                .map(RPGPlayerLoader::getRPGPlayer)
                .filter(Objects::nonNull)
                .filter(p -> canReceiveChat(rpgPlayer, p))
                .forEach(p -> p.toPlayer().spigot().sendMessage(textComponents));

        String logMessage = formatChatLog(rpgPlayer, message);
        SocketClient socketClient = RPGSharpPlugin.getInstance().getSocketClient();
        // The sender's UUID and the serialized components are joined with ';'; the ignore filter
        // above applies only to players on this server.
        socketClient.send(SocketType.SEND_CHAT_ALL_TEXT_COMPONENT, rpgPlayer.getUUID() + ";" + Serializer.serializeTextComponent(textComponents));
        socketClient.send(SocketType.LOG, logMessage);
        Bukkit.getConsoleSender().sendMessage(logMessage);
    }

    /**
     * True unless the receiver's ignore list has an entry equal to the sender's UUID.
     */
    private boolean canReceiveChat(RPGPlayer sender, RPGPlayer receiver) {
        return receiver.getRPGOption().getIgnoreUUIDList().stream()
                .noneMatch(ignore -> ignore.equals(sender.getUUID()));
    }

    private String formatChatLog(RPGPlayer player, String message) {
        // For example, nickname Knight with account name player1 saying hi gives "Knight (player1)
        // : hi".
        return String.format("%s (%s) : %s", player.getNickname(), player.getDefaultName(), message);
    }
}

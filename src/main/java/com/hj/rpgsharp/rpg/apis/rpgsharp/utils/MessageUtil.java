package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * 메시지(Chat) 유틸
 */
public class MessageUtil {

	/**
	 * 해당 메시지가 비었는지 확인하기
	 *
	 * @param msg 해당 메시지
	 * @return boolean
	 */
	public static boolean isEmpty(String msg) {
		return msg.isEmpty();
	}

	/**
	 * '||' 구분자가 포함된 메시지 줄 바꿈
	 *
	 * @param player
	 * @param msg
	 * @return boolean
	 */
	public static boolean sendLineMessage(Player player, String msg) {
		if (!msg.contains("||")) return false;

		// split takes a regex, so the pipes are escaped; "a||b" sends two lines. Without "||",
		// nothing is sent and the caller must send the message itself.
		String[] msgCode = msg.split("\\|\\|");
		for (String text : msgCode) player.sendMessage(text);

		return true;
	}

	/**
	 * 플레이어 별명 반환하기
	 *
	 * @param player
	 * @return String
	 */
	public static String getNickname(Player player) {
		return RPGPlayerLoader.getRPGPlayer(player).getNickname();
	}

    /**
     * 서버 내 OP권한을 가진 모든 접속 중인 유저들에게 동일한 메시지 보내기
     *
     * @param message 메시지
     */
    public static void sendMessageToOp(String message) {
        for (OfflinePlayer op : Bukkit.getOperators()) {
            // Only online operators pass this check, so getPlayer below returns a player.
            if (!op.isOnline()) continue;
            Bukkit.getPlayer(op.getUniqueId()).sendMessage(message);
        }
    }
}

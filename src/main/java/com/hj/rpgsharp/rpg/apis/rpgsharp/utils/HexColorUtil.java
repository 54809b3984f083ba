/*
 * Rewrites #RRGGBB codes into the &x&R&R&G&G&B&B form and translates & codes with ChatColor. For
 * example, "#ff0000" becomes "&x&f&f&0&0&0&0" before translation. On V_1_12_R1 text is returned
 * untouched.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.BukkitVersion;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

public class HexColorUtil {
	public static List<String> format(List<String> stringList) {
		if (RPGSharpPlugin.bukkitVersion == BukkitVersion.V_1_12_R1) {
			return stringList;
		}
		
		try {
			// Replaces entries in place, so the caller's list itself is changed.
			stringList.replaceAll(HexColorUtil::format);
			return stringList;
		} catch (Exception exception) {
			return stringList;
		}
	}
	
	public static String format(String text) {
		if (RPGSharpPlugin.bukkitVersion == BukkitVersion.V_1_12_R1) {
			return text;
		}
		
		try {
			Pattern hexPattern = Pattern.compile("#[a-fA-F0-9]{6}");
			Matcher matcher = hexPattern.matcher(text);
			while (matcher.find()) {
				String hexCode = text.substring(matcher.start(), matcher.end());
				char[] chars = hexCode.replace('#', 'x').toCharArray();
				StringBuilder match = new StringBuilder();
				for (char c : chars) {
					match.append("&").append(c);
				}
				// replace swaps every copy of this code. The matcher is rebuilt because the text
				// it was scanning has changed.
				text = text.replace(hexCode, match.toString());
				matcher = hexPattern.matcher(text);
			}
			return ChatColor.translateAlternateColorCodes('&', text);
		} catch (Exception exception) {
			return text;
		}
	}
}

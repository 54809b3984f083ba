/*
 * Static helpers for the postbox feature. They convert per-post expiry times and line lists to
 * newline-separated text and back, look up a player's cached postbox by UUID string, and format
 * the current time. serializeTimes and parseTimes read and write the same "name::millis" line
 * format. joinLines and joinLinesFromList produce text that splitLines turns back into lines.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.cache;

import com.hj.rpgsharp.rpg.plugins.postbox.objects.Postbox;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class PostboxUtil {
    /**
     * Writes one "name::value" line per entry, and each line ends in a newline. For example {a=5}
     * gives "a::5\n", and an empty map gives "". Lines follow the map's key iteration order.
     */
    public static String serializeTimes(Map<String, Long> map){
        String value = "";
        for(String key : map.keySet()){
            StringBuilder sb = new StringBuilder();
            sb.append(key);
            sb.append("::");
            sb.append(map.get(key));
            value += sb.toString();
            value += "\n";
        }

        return value;
    }

    public static Postbox getPostbox(Player player){
        return PostboxCache.getInstance().postboxes.get(player.getUniqueId().toString());
    }

    public static String getCurrentTimestamp(){
        Calendar calendar = Calendar.getInstance();
        // Month and day are joined by a slash, while the date and time are joined by a hyphen; the
        // default time zone is used.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM/dd-HH:mm:ss");
        String formattedTime = sdf.format(calendar.getTime());

        return formattedTime;
    }

    /**
     * Every element, the last included, is followed by a newline. splitLines still returns the
     * same elements, because String.split drops the trailing empty string ("a\nb\n" splits to
     * ["a","b"]).
     */
    public static String joinLines(String[] strings){
        String value = "";

        for(String string : strings){
            value += string;
            value += "\n";
        }

        return value;
    }

    public static String joinLinesFromList(List<String> strings){
        String value = "";
        if(strings == null) return value;

        for(String string : strings){
            value += string;
            value += "\n";
        }

        return value;
    }

    public static String[] splitLines(String string){
        // This guard is needed because "".split returns one empty element, not an empty array.
        if(string.equals("")) return new String[0];
        return string.split("\n");
    }

    public static List<String> toList(String[] array){
        return Arrays.asList(array);
    }

    public static Map<String, Long> parseTimes(String string){
        Map<String, Long> times = new HashMap<>();

        if(string.equals("")) return times;

        // Each line must contain "::" followed by a number, since parts[1] is parsed as a long; a
        // line without it throws.
        String[] raw = string.split("\n");

        for(String line : raw){
            String[] parts = line.split("::");

            String name = parts[0];
            long time = Long.parseLong(parts[1]);

            times.put(name, time);
        }

        return times;
    }
}

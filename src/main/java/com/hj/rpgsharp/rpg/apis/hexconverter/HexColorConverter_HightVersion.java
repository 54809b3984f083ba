/*
 * Splits text into BungeeCord TextComponents: each hex-coloured run becomes its own component
 * coloured through ChatColor.of, and the text around it stays as plain components.
 * buildComponentByText reads &#rrggbb markers and turns other & into §, while
 * buildComponentByColoredContent reads the §x§r§r§g§g§b§b form. Both walk regex matches left to
 * right, using currIndex to mark where consumed text ends. Any exception makes a method return
 * null.
 */
package com.hj.rpgsharp.rpg.apis.hexconverter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

/**
 * 这是针对于高版本的 HexColorConverter，因为要适应新版本在方法中有特异性编程
 * 所以写作反射，在条件不满足时不会回弹错误
 */
public class HexColorConverter_HightVersion implements HexColorConverterAPI {

    @Override
    public BaseComponent[] buildComponentByText(String content) {
        try {
            List<TextComponent> components = new ArrayList<>();
            // Group 3 holds the six hex digits and group 4 the run of letters, digits, Hangul
            // syllables and spaces after them; the colour covers only that run, so punctuation
            // ends it.
            Matcher matcher = Pattern.compile("((&#([0-9a-fA-F]{6}))([a-zA-Z0-9가-힣 ]*))").matcher(content);

            if (!matcher.find()) return new BaseComponent[] {(TextComponent) Class.forName("net.md_5.bungee.api.chat.TextComponent").getConstructor(String.class).newInstance(content.replace("&", "§"))};
            int currIndex = 0;
            // The find() call above moved the matcher past the first marker, so without reset the
            // loop would skip that marker.
            matcher.reset();
            while (matcher.find()) {
                String hex = "#" + matcher.group(3);
                // Example: for a&#ff0000Red! the match starts at 1, so the gap is a; output is Red
                // coloured #ff0000, currIndex becomes 12, and ! is left for the tail.
                String split = content.substring(currIndex, matcher.start(1)).replace("&", "§");
                if (!split.isEmpty()) components.add((TextComponent) Class.forName("net.md_5.bungee.api.chat.TextComponent").getConstructor(String.class).newInstance(split));
                String output = matcher.group(4);

                currIndex = matcher.end(1);
                // Reaching ChatColor.of by reflection means an API without it throws
                // NoSuchMethodException here, which the catch turns into null.
                Object hexColor = Class.forName("net.md_5.bungee.api.ChatColor").getMethod("of", String.class).invoke(null, hex);
                TextComponent textComponent = (TextComponent) Class.forName("net.md_5.bungee.api.chat.TextComponent").getConstructor(String.class).newInstance(output);
                textComponent.getClass().getMethod("setColor", Class.forName("net.md_5.bungee.api.ChatColor")).invoke(textComponent, hexColor);
                components.add(textComponent);
            }
            // The tail after the last coloured run is added even when it is empty.
            components.add((TextComponent) Class.forName("net.md_5.bungee.api.chat.TextComponent").getConstructor(String.class).newInstance(content.substring(currIndex).replace("&", "§")));

            return components.toArray(new BaseComponent[components.size()]);
        } catch (Exception e) {
            // 忽略错误，返回 null
            return null;
        }
    }

    @Override
    public BaseComponent[] buildComponentByColoredContent(String coloredContent) {
        try {
            // 如果内容不包含 §x 颜色码，那么直接段解析之后只会获得一个原文本的 Component
            List<TextComponent> components = new ArrayList<>();
            // Groups 4 and 5 take the text up to the end or the next §x, so the next match can
            // begin exactly where this one stops.
            Matcher matcher = Pattern.compile("(§x((§[0-9a-fA-F]){6}))(?:([a-zA-Z0-9가-힣-!-}]*))(.*?)(?=$|§x)").matcher(coloredContent);
            int currIndex = 0;
            while (matcher.find()) {
                String hex = "#" + matcher.group(2).replaceAll("§", "");
                if (hex.length() != 7) {
                    continue;
                }
                String split = coloredContent.substring(currIndex, matcher.start(1));
                if (!split.isEmpty()) components.add(new TextComponent(split));
                String output = matcher.group(4);
                // Unlike the first method, currIndex moves to the end of the whole match, because
                // groups 4 and 5 both go into the coloured component.
                currIndex = matcher.end();

                Object hexColor = Class.forName("net.md_5.bungee.api.ChatColor").getMethod("of", String.class).invoke(null, hex);
                TextComponent textComponent = new TextComponent(output + matcher.group(5));
                textComponent.setColor((ChatColor) hexColor);
                components.add(textComponent);
            }

            String lastString = coloredContent.substring(currIndex);
            if (!lastString.isEmpty()) {
                components.add(new TextComponent(lastString));
            }

            return components.toArray(new BaseComponent[0]);
        } catch (Exception e) {
            // 忽略错误，返回 null
            return null;
        }
    }
}

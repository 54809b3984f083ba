package com.hj.rpgsharp.rpg.apis.hexconverter;

import net.md_5.bungee.api.chat.BaseComponent;

/**
 * Implementations are chosen per server version; the high-version one returns null when conversion
 * fails, so callers must handle null.
 */
public interface HexColorConverterAPI {

    /**
     * 将平常文本（包含 & 和 #rrggbb，即 &#rrggbb）转换为对应的 BaseComponent 列表
     * @param content 需要转换的文本
     * @return Component 列表
     */
    BaseComponent[] buildComponentByText(String content);

    /**
     * 将 BungeeCord API 传递字符串转换出来的文本转换为对应的 BaseComponent 列表
     * （BungeeCord API 传递字符串使用 ChatColor.toString() 即 §x 和 §6 但是不包含 #rrggbb）
     * @param coloredContent 带颜色码的字符串
     * @return Component 列表
     */
    BaseComponent[] buildComponentByColoredContent(String coloredContent);
}

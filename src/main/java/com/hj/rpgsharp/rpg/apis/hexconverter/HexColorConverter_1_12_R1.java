/*
 * Builds chat components by handing the whole string to BungeeCord's ComponentBuilder, with no
 * parsing of &#rrggbb or §x hex codes, so both methods give the same result for the same text.
 */
package com.hj.rpgsharp.rpg.apis.hexconverter;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;

/**
 * 这是对于旧版本插件，设置为抛弃 Hex 转换色彩方式，直接采用 BungeeCord 的 ComponentBuilder 构建的版本
 */
public class HexColorConverter_1_12_R1 implements HexColorConverterAPI {

    @Override
    public BaseComponent[] buildComponentByText(String content) {
        return new ComponentBuilder(content).create();
    }

    @Override
    public BaseComponent[] buildComponentByColoredContent(String coloredContent) {
        return new ComponentBuilder(coloredContent).create();
    }
}

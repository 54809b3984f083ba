/*
 * Gives the shop data classes one shared directory. It is the plugin data folder plus "/Shop",
 * built once when the class loads.
 */
package com.hj.rpgsharp.rpg.plugins.shop.data;

import com.hj.rpgsharp.RPGSharpPlugin;

public class ShopFileBase {

    protected static final String TABLE_NAME = "Shop";
    protected static String directory;

    static {
        directory = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + TABLE_NAME;
    }
}

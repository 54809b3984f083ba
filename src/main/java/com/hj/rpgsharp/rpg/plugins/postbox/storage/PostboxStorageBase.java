/*
 * Holds the Postbox folder name and the users path under the plugin data folder, shared by the
 * postbox loader and saver.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.storage;

import com.hj.rpgsharp.RPGSharpPlugin;

public class PostboxStorageBase {
    protected static final String postboxFolder = "Postbox";
    protected static String usersPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + postboxFolder + "/Users/";
}

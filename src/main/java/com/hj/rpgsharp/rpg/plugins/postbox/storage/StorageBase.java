/*
 * Holds the Post folder name and the posts path, Postbox/Post under the data folder with no
 * trailing slash, shared by the post loader and saver.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.storage;

import com.hj.rpgsharp.RPGSharpPlugin;

public class StorageBase {
    protected static final String postFolder = "Post";
    protected static String postsPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/Postbox/" + postFolder;
}

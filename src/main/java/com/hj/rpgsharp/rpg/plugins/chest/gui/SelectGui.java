/*
 * Builds the chest selection menu from SelectGUI.json in the chest data folder. The static block
 * reads the file once, when the class is first used, so the file must already exist by then. The
 * public title and slot fields it sets are what ChestInventoryListener compares against to
 * recognise the menu and its two buttons.
 */
package com.hj.rpgsharp.rpg.plugins.chest.gui;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.chest.storage.ChestPaths;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SelectGui {
    public static String title;
    private static final int rows;
    public static String accountTitle;
    public static int accountSlot;
    public static String characterTitle;
    public static int characterSlot;
    private static final transient ItemStack accountItem;
    private static final transient ItemStack characterItem;

    static {
        JsonObject json = FileUtil.read(new File(ChestPaths.folder + "/SelectGUI.json"));
        assert json != null;
        // Swapping & for § turns config colour codes into Minecraft formatting codes, so "&aChest"
        // becomes "§aChest".
        title = json.get("이름").getAsString().replace("&", "§");
        rows = json.get("크기").getAsInt();
        JsonObject account = json.get("계정 창고").getAsJsonObject();
        JsonObject character = json.get("캐릭터 창고").getAsJsonObject();
        // Item type names are put into enum form, so "diamond block" becomes DIAMOND_BLOCK; a name
        // that matches no material makes getMaterial return null.
        Material accountMaterial = Material.getMaterial(account.get("아이템 타입").getAsString().toUpperCase().replace(" ", "_"));
        Material characterMaterial = Material.getMaterial(character.get("아이템 타입").getAsString().toUpperCase().replace(" ", "_"));
        String accountName = account.get("이름").getAsString().replace("&", "§");
        String characterName = character.get("이름").getAsString().replace("&", "§");
        accountTitle = accountName;
        accountSlot = account.get("슬롯").getAsInt();
        accountItem = ItemUtil.createItemStack(accountMaterial, accountName, FileUtil.getStringList(account.get("로어").getAsJsonArray()));
        characterTitle = characterName;
        characterSlot = character.get("슬롯").getAsInt();
        characterItem = ItemUtil.createItemStack(characterMaterial, characterName, FileUtil.getStringList(character.get("로어").getAsJsonArray()));
    }

    public static Inventory createInventory() {
        // The size is rows times nine, so a configured size of 3 gives a 27 slot menu, and both
        // configured slots have to fall inside that range.
        Inventory inventory = Bukkit.createInventory(null, rows * 9, title);
        inventory.setItem(accountSlot, accountItem);
        inventory.setItem(characterSlot, characterItem);
        return inventory;
    }
}

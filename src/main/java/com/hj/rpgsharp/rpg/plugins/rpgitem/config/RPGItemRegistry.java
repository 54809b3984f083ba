package com.hj.rpgsharp.rpg.plugins.rpgitem.config;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.PlaceHolder;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemLore;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem.RPGItemRegisterEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.FakeItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

/**
 * Loads item definitions, writes their lore and attributes, and fills RPGItemLoader.
 */
public class RPGItemRegistry extends ConfigBase {
    private static final String itemFolder = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + "Items";

    public static void registerAll(){
        // init
        clearItems();

        NBTTagAPI nbtTagAPI = RPGSharpPlugin.getInstance().getNBTTagAPI();
        List<RPGItem> rpgItems = readItems();
        FakeItem fakeItem;

        for(RPGItem rpgItem : rpgItems) {
            // A failure only skips this item and logs its message. The rest still register.
            try {
                fakeItem = rpgItem.getFakeItem();
                fakeItem.saveItemStack();

                // 착용제한 레벨
                fakeItem.setCustomLore(PlaceHolder.LIMIT_LEVEL, RPGItemLore.LIMIT_LEVEL, rpgItem.getAvailableLevel());

                // 착용제한 직업
                fakeItem.setCustomLore(PlaceHolder.LIMIT_JOB, RPGItemLore.LIMIT_JOB, rpgItem.getAvailableJob());

                // 스텟
                if(rpgItem.hasStat()){
                    // Each StatType name must also exist in PlaceHolder and RPGItemLore. Otherwise
                    // valueOf throws and the whole item is skipped.
                    for(StatType stats : StatType.values()){
                        if(rpgItem.hasStat(stats)){
                            String statsStr = stats.name();

                            fakeItem.setCustomLore(
                                    PlaceHolder.valueOf(statsStr),
                                    RPGItemLore.valueOf(statsStr),
                                    rpgItem.getStat(stats)
                            );
                        }
                    }
                }

                // 아이템 타입에 따른 설정
                if(rpgItem.getRPGItemType() == RPGItemType.HEALING_POTION){
                    // 포션 힐량
                    fakeItem.setCustomLore(PlaceHolder.HEALING, RPGItemLore.HEALING, rpgItem.getHealing());

                    // 쿨타임
                    fakeItem.setCustomLore(PlaceHolder.COOL_DOWN, RPGItemLore.COOL_DOWN, rpgItem.getHealingCooldown());
                }else if(rpgItem.getRPGItemType() == RPGItemType.TITLE){
                    // 호칭
                    fakeItem.setCustomLore(PlaceHolder.TITLE, RPGItemLore.TITLE, rpgItem.getTitle());
                }else if(rpgItem.getRPGItemType() == RPGItemType.WEAPON){
                    fakeItem.setItemStack(fakeItem.getItemStack());
                }

                // Applied to every item whatever its type, after the type-specific lore.
                fakeItem.setItemStack(nbtTagAPI.setAttribute(fakeItem.getItemStack(), "attackSpeed", 60f));
                fakeItem.setDataCode(rpgItem.getDataCode());

                RPGItemRegisterEvent itemLoadEvent = new RPGItemRegisterEvent(rpgItem);
                // Listeners may replace the item, so the event's item is the one stored, not
                // rpgItem.
                Bukkit.getPluginManager().callEvent(itemLoadEvent);
                RPGItemLoader.put(itemLoadEvent.getRPGItem());
            }catch (Exception e){
                RPGSharpPlugin.getPluginLogger().info(e.getMessage());
            }
        }
    }

    private static List<RPGItem> readItems(){
        // Items from the database skip the data code and type check that file loading applies
        // below.
        if(RPGSharpDB.isUse()){
            return FileUtil.read(RPGItem.class, "RPGItem", true);
        }else {
            List<File> brokenFiles = new ArrayList<>();
            List<File> files = new ArrayList<>();
            List<RPGItem> rpgItems = new ArrayList<>();
            ReaderUtil.readFiles(itemFolder, files);
            for (File file : files) {
                RPGItem rpgItem = FileUtil.read(file, RPGItem.class);
                String dataCode = rpgItem.getDataCode();
                // A file with no data code, an empty one, or no item type is left out and reported
                // instead of registered.
                if (dataCode == null || dataCode.length() == 0 || rpgItem.getRPGItemType() == null) {
                    brokenFiles.add(file);
                    continue;
                }

                rpgItems.add(rpgItem);
            }

            if(!brokenFiles.isEmpty()){
                reportBrokenItems(brokenFiles);
                return rpgItems;
            }

            return rpgItems;
        }
    }

    public static void clearItems() {
        RPGItemLoader.getMap().clear();
    }
}

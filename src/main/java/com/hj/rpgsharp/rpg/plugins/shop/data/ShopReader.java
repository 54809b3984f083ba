/*
 * Loads shop definitions into ShopLoader's static map. They come from one JSON file per shop in
 * the Shops folder or, when RPGSharpDB is in use, from the "Shop" table through FileUtil. Only the
 * serialized item string is stored, so after parsing each ShopItem rebuilds its transient
 * ItemStack from that string.
 */
package com.hj.rpgsharp.rpg.plugins.shop.data;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.shop.objects.Shop;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopItem;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopReader extends ShopFileBase {

    public static void loadShops()
    {
        // Clearing first means shops no longer in storage drop out of memory on reload. Shops
        // sharing a name replace each other, and the last one read wins.
        ShopLoader.getMap().clear();
        for(Shop shop : readShops())
        {
            shop.getItems().forEach((slot, shopItem) -> shopItem.deserializeItemStack());
            ShopLoader.put(shop);
        }
    }

    public static List<Shop> readShops()
    {
        //데이터베이스 사용 안 함
        if(!RPGSharpDB.isUse())
        {
            // listFiles gives null when the Shops folder does not exist or cannot be read.
            File[] files = new File(directory + "/Shops").listFiles();
            assert files != null;
            List<Shop> list = new ArrayList<>();
            for(File file : files)
            {
                list.add(readShop(file));
            }
            return list;
        }else
        {
            return FileUtil.read(Shop.class, "Shop", true);
        }
    }

    public static Shop readShop(File file)
    {
        Shop shop = FileUtil.read(file, Shop.class);
        assert shop != null;
        // Every item gets a live ItemStack before the shop is returned, so callers can use
        // getItemStack right away.
        shop.getItems().values().forEach(ShopItem::deserializeItemStack);
        return shop;
    }
}

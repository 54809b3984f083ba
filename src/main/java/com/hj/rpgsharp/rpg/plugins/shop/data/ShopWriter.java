/*
 * Writes shops to the same storage ShopReader reads. That is a Shops/<name>.json file per shop, or
 * a "Shop" table row matched on the "name" column when RPGSharpDB is in use. saveShops writes
 * every shop held in ShopLoader. deleteShop removes a shop from storage by name and leaves the
 * in-memory map to the caller.
 */
package com.hj.rpgsharp.rpg.plugins.shop.data;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.shop.objects.Shop;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopLoader;

import java.io.File;

public class ShopWriter extends ShopFileBase {

    public static void saveShops()
    {
        for(Shop shop : ShopLoader.getMap().values())
        {
            saveShop(shop);
        }
    }

    public static void saveShop(Shop shop)
    {
        if(!RPGSharpDB.isUse())
        {
            // The file name comes from the shop name, which is also the ShopLoader map key.
            FileUtil.write(new File(directory + "/Shops/" + shop.getName() + ".json"), shop);
        }else
        {
            FileUtil.write(shop, "Shop", "name", true);
        }
    }

    public static void deleteShop(String name)
    {
        if(!RPGSharpDB.isUse())
        {
            // The boolean result of delete is not checked, so nothing reports a missing file.
            new File(directory + "/Shops/" + name + ".json").delete();
        }else
        {
            FileUtil.delete("Shop", "name", name);
        }
    }
}

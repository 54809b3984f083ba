/*
 * Turns clicks in an open shop into purchases and sales. A player counts as browsing a shop while
 * their "shop" metadata holds that shop's name. The close handler removes the metadata, so
 * whatever opens a shop must set it. Left click buys and right click sells, one item or 64 with
 * shift. Money moves through EconomyUtil and the result is reported through ShopMessage.
 */
package com.hj.rpgsharp.rpg.plugins.shop.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.EconomyUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.plugins.shop.message.ShopMessage;
import com.hj.rpgsharp.rpg.plugins.shop.objects.Shop;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopItem;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class ShopClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event)
    {
        Player player = (Player) event.getWhoClicked();
        Object object = MetadataUtil.getMetadata(player, "shop");
        // Players without the metadata, or holding a non-string value, are ignored, so clicks in
        // other inventories proceed normally.
        if(!(object instanceof String))
            return;

        String shopName = (String) object;
        Shop shop = ShopLoader.get(shopName);
        if(shop == null)
            return;

        // Cancelled before the inventory check, so while a shop is open the player cannot move
        // items even in their own inventory.
        event.setCancelled(true);
        // Reference comparison: only clicks in the shop's top inventory go on to buying or
        // selling.
        if(event.getClickedInventory() == player.getInventory())
            return;

        int slot = event.getSlot();
        ShopItem shopItem = shop.getItems().get(slot);

        //상점 아이템이 아닐 경우
        if(shopItem == null)
            return;

        //상점 아이템
        ItemStack itemStack = shopItem.getItemStack().clone();
        String displayName = ItemUtil.getDisplayName(itemStack, false);

        // The amount is a fixed 64 on shift-click whatever the item's own stack limit.
        int amount = event.isShiftClick() ? 64 : 1;
        itemStack.setAmount(amount);

        //플레이어 구매
        if(event.isLeftClick() && shopItem.getBuyPrice() != -1)
        {
            //인벤토리 공간 확인
            if(!InventoryUtil.hasEmptySpaceInventory(player, 1))
                return;

            // Total cost is unit price times amount, e.g. buy price 10 with a shift-click costs
            // 640.
            long price = shopItem.getBuyPrice() * amount;
            if(!EconomyUtil.hasMoney(player, price))
            {
                //돈이 부족하다는 메시지 출력
                ShopMessage.LACK_MONEY.sendMessage(player, shopName, price, displayName);
                return;
            }

            EconomyUtil.removeMoney(player, price);
            // addItem returns the stacks that did not fit, and their count is refunded at the unit
            // price. E.g. buying 64 for 640 with room for 40 leaves 24 lost, a refund of 240 and a
            // reported price of 400.
            int lost = 0;
            for(ItemStack left : player.getInventory().addItem(itemStack).values())
                lost += left.getAmount();
            if(lost > 0)
            {
                long refund = shopItem.getBuyPrice() * lost;
                EconomyUtil.addMoney(player, refund);
                price -= refund;
            }
            ShopMessage.BUY.sendMessage(player, shopName, price, displayName);
        }
        else if(event.isRightClick() && shopItem.getSellPrice() != -1) {

            // E.g. sell price 5 with a shift-click pays 320.
            long price = shopItem.getSellPrice() * amount;

            //아이템이 있는지 확인
            if(!InventoryUtil.hasItem(player.getInventory(), shopItem.getItemStack(), amount))
            {
                //아이템이 부족하다는 메시지 출력
                ShopMessage.LACK_ITEM.sendMessage(player, shopName, price, displayName);
                return;
            }

            EconomyUtil.addMoney(player, price);
            // removeItem takes matching stacks up to the clone's amount.
            player.getInventory().removeItem(itemStack);
            ShopMessage.SELL.sendMessage(player, shopName, price, displayName);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event)
    {
        Player player = (Player)event.getPlayer();
        if(!player.hasMetadata("shop"))
            return;

        // Clears the marker so later inventory clicks are no longer treated as shop clicks.
        MetadataUtil.removeMetadata(player, "shop");
    }
}

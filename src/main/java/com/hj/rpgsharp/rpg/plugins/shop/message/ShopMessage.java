/*
 * Each constant is a player-facing shop message whose text is read from messages.json by its key
 * when the enum initializes, and again on reload. sendMessage fills in the shop name, the price
 * with the configured money unit and the item name, then sends the result to the player.
 */
package com.hj.rpgsharp.rpg.plugins.shop.message;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.shop.data.ShopMessageReader;

import org.bukkit.entity.Player;

public enum ShopMessage {
    LACK_MONEY("돈 부족 메시지"),
    LACK_ITEM("아이템 부족 메시지"),
    BUY("구매 메시지"),
    SELL("판매 메시지"),
    ;

    private String message;
    private final String key;

    ShopMessage(String key) {
        this.key = key;
        // Runs during class initialization, so messages.json must exist with all four keys before
        // any ShopMessage is first used.
        reload();
    }

    public void reload() {
        this.message = ShopMessageReader.readMessage(key);
    }

    public String getMessage()
    {
        return message;
    }

    public void sendMessage(Player player, String shopName, long price, String itemName)
    {
        // An empty message turns that notification off.
        if(MessageUtil.isEmpty(message))
            return;

        // The "<price>" placeholder adds the money unit; "<amount>" gets the bare number.
        String value = HexColorUtil.format(message)
                .replace("&", "§")
                .replace("<이름>", shopName)
                .replace("<price>", price + " " + PluginConfig.getInstance().moneyUnit)
                .replace("<amount>", price + "")
                .replace("<item_name>", itemName);

        // When sendLineMessage returns false, the text goes out as an ordinary chat message
        // instead.
        if(!MessageUtil.sendLineMessage(player, value))
            player.sendMessage(value);
    }
}

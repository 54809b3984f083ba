/*
 * Shows a fixed screen with the configured guild creation price, an info item and an exit item
 * over a filler background. Size is rows times nine, so rows and the static templates must be set
 * before construction. Nothing depends on a guild or player, and the screen is built once in the
 * constructor.
 */
package com.hj.rpgsharp.rpg.plugins.guild.gui;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class GuildMoneyMenu implements InventoryHolder {

    // static variables
    public static int rows;
    public static String title;
    public static ItemStack fillerItem;
    public static int moneySlot;
    public static ItemStack moneyItem;
    public static int exitSlot;
    public static ItemStack exitItem;
    public static int infoSlot;
    public static ItemStack infoItem;

    // variable
    private final Inventory inventory;

    public GuildMoneyMenu() {
        // Three rows, for example, give 27 slots, so every configured slot must stay below rows *
        // 9.
        this.inventory = Bukkit.createInventory(this, rows * 9, title);

        // Background goes first so the controls overwrite the filler.
        fillBackground();
        setControls();
    }

    public static void open(Player p) {
        p.openInventory(new GuildMoneyMenu().getInventory());
    }

    @Nonnull
    @Override
    public Inventory getInventory() {
        return this.inventory;
    }

    private void fillBackground() {
        for (int i = 0 ; i < rows * 9 ; i++) {
            this.inventory.setItem(i, fillerItem);
        }
    }

    private void setControls() {
        // The template is cloned, and its <money> placeholder gets the comma-formatted creation
        // price plus the currency unit.
        ItemStack item = moneyItem.clone();
        String money = NumberUtil.getCommaNumber(PluginConfig.getInstance().createPrice);
        String currency = PluginConfig.getInstance().moneyUnit;
        ItemUtil.replaceLore(item, "<money>", money + currency);
        this.inventory.setItem(moneySlot, item);
        this.inventory.setItem(exitSlot, exitItem);
        this.inventory.setItem(infoSlot, infoItem);
    }

}

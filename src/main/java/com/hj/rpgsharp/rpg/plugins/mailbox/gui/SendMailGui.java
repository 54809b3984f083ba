/*
 * Inventory for composing one outgoing mail. It holds the receiver, letter and amount validated by
 * the command, and shows a send button built from the configured template with its placeholders
 * filled. A sent flag starts false and changes only through setSent.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.Variables;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class SendMailGui implements InventoryHolder {
    public static String title;

    public static final int firstSlot = 6;
    public static final int lastSlot = 44;

    public static int sendSlot;
    public static ItemStack sendItem;

    private final String receiver;
    private final String letter;
    private final double money;
    private final Inventory inventory;

    /**
     * This class never reads the flag itself; other code sets it through setSent and reads it
     * through isSent.
     */
    private boolean sent;

    public SendMailGui(String receiver, String letter, double money) {
        this.receiver = receiver;
        this.letter = letter;
        this.money = money;
        // The size is fixed at 54 slots (six rows), whatever the config says.
        this.inventory = Bukkit.createInventory(this, 54, title);

        // The clone keeps this mail's placeholder values out of the shared static template that
        // later send inventories copy.
        ItemStack sendItemStack = sendItem.clone();
        ItemUtil.cutLore(sendItemStack, letter, "<letter>", 15);
        // "<money>" and "<cost>" in the lore become the comma-formatted mail amount and the
        // configured send cost.
        ItemUtil.replaceLore(sendItemStack, "<money>", NumberUtil.getCommaNumber(money));
        ItemUtil.replaceLore(sendItemStack, "<cost>", NumberUtil.getCommaNumber(Variables.getInstance().sendCost));
        this.inventory.setItem(sendSlot, sendItemStack);
    }

    @Nonnull
    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getLetter() {
        return letter;
    }

    public double getMoney() {
        return money;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isSent() {
        return sent;
    }

}

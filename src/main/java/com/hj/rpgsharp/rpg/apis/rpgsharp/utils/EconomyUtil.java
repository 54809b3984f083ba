/*
 * Reads and changes a player's balance through the Vault economy provider held by the plugin;
 * every change goes through setMoney.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.RPGSharpPlugin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

public class EconomyUtil {
    public static void setMoney(Player player,double money) {
        Economy economy = RPGSharpPlugin.getInstance().getEconomy();
        // Sets an exact balance by withdrawing the whole current balance and then depositing the
        // target. With 100 held, addMoney(player, 25) withdraws 100 and deposits 125. The
        // transaction responses are not checked.
        economy.withdrawPlayer(player, economy.getBalance(player));
        economy.depositPlayer(player, money);
    }

    public static void addMoney(Player player,double amount) {
        setMoney(player, getMoney(player) + amount);
    }

    public static void removeMoney(Player player,double amount) {
        setMoney(player, getMoney(player) - amount);
    }

    public static double getMoney(Player player) {
        return RPGSharpPlugin.getInstance().getEconomy().getBalance(player);
    }

    public static boolean hasMoney(Player player, double amount) {
        return getMoney(player) >= amount;
    }
}

/*
 * Handles clicks in the guild stat upgrade menu, where each stat sits in a slot from
 * GuildStatUpgradeMenu.statSlots and one extra slot returns to the guild info menu. A stat click
 * checks the stat's cap and price table, compares the price with the guild's money and fires a
 * cancellable GuildBuyStatEvent. If the event goes through, it deducts the price, raises the stat
 * by one and announces the change on this server and over the socket. Caps and prices come from
 * GuildStatPriceLoader, keyed by stat name.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildBuyStatEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildInfoMenu;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildStatUpgradeMenu;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildStatPrice;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildStatPriceLoader;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class GuildStatMenuListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        InventoryHolder inventoryHolder = e.getInventory().getHolder();
        if (!(inventoryHolder instanceof GuildStatUpgradeMenu)) {
            return;
        }
        if (e.getClickedInventory() == null) {
            return;
        }
        e.setCancelled(true);

        // Every click is cancelled, but only clicks in the top inventory, the menu itself, are
        // acted on.
        if (e.getClickedInventory() != e.getView().getTopInventory()) {
            return;
        }

        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
            return;
        }

        Player p = (Player) e.getWhoClicked();
        // The guild is found through the player's stored guild name, not through the menu holder.
        Guild g = getPlayerGuild(p);
        GuildStatUpgradeMenu gs = (GuildStatUpgradeMenu) inventoryHolder;

        int slot = e.getSlot();

        if (slot == GuildStatUpgradeMenu.resultSlot) {
            GuildInfoMenu.open(p);
        } else if (isStatSlot(slot)) {
            String statName = getStatNameBySlot(slot);
            int guildStatLevel = g.getStatLevel(statName);
            // The price is looked up with the current level as key; at level 2, for example, the
            // table entry for 2 is charged.
            double price = getStatPrice(statName, guildStatLevel);

            // The cap is checked before funds, so a maxed stat gets the max-level message rather
            // than the funds error.
            if (isStatMaxed(g, statName)) {
                GuildMessage.ERROR_STAT_BUY_MAX.sendMessage(p);
                return;
            }

            // A level with no price entry yields Double.MAX_VALUE here, so it fails with the funds
            // error.
            if (price > g.getMoney()) {
                GuildMessage.ERROR_STAT_BUY.sendMessage(p);
                return;
            }

            GuildBuyStatEvent event = new GuildBuyStatEvent(RPGPlayerLoader.getRPGPlayer(p), g, statName, guildStatLevel, (guildStatLevel + 1));
            Bukkit.getPluginManager().callEvent(event);

            if (event.isCancelled()) {
                return;
            }

            // The amount taken is the event's price, not the local one; removeMoney clamps the
            // balance at zero.
            g.removeMoney(event.getPrice());
            // addStatLevel also sends GUILD_STAT_UP and reloads HP and walk speed for online
            // members.
            g.addStatLevel(statName, 1);

            // The level is read after the increment, so the message shows the new level.
            String message = GuildMessage.STAT_BUY.getMessage()
                    .replace("<stat>", statName)
                    .replace("<stat level>", g.getStatLevel(statName) + "");
            g.broadcast(message);

            // g.broadcast only reaches players on this server, so the same text goes to the other
            // servers over the socket.
            RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_BROADCAST, message);

            // Saved once, after the money and stat changes.
            g.write();
            gs.refresh();
        }
    }

    //--유틸--------------------------------------------------------

    private Guild getPlayerGuild(Player p) {
        String uuid = PlayerUtil.getUUID(p);
        // The loaded-player map is keyed by the player's UUID string.
        RPGPlayer rpgPlayer = RPGPlayerLoader.getMap().get(uuid);
        return GuildLoader.getMap().get(rpgPlayer.getGuildName());
    }

    private boolean isStatSlot(int slot) {
        // Each Integer slot value is unboxed and compared with the clicked slot.
        return GuildStatUpgradeMenu.statSlots.values().stream().anyMatch(integer -> integer == slot);
    } //statslot에 있는지

    private String getStatNameBySlot(int slot) {
        // This is a reverse lookup from slot to stat name; get() throws if no stat matches, which
        // is why callers check isStatSlot first. If two stats share a slot, either may be
        // returned.
        return GuildStatUpgradeMenu.statSlots.keySet().stream().filter(statName -> GuildStatUpgradeMenu.statSlots.get(statName) == slot).findAny().get();
    } //statslot에 안에 statname

    private boolean isStatMaxed(Guild g, String statName) {
        GuildStatPrice price = GuildStatPriceLoader.getPrices().get(statName);
        // A level at or above maxLevel counts as maxed.
        return g.getStatLevel(statName) >= price.getMaxLevel();
    }

    private double getStatPrice(String statName, int level) {
        GuildStatPrice price = GuildStatPriceLoader.getPrices().get(statName);

        // A missing price entry returns Double.MAX_VALUE, so the purchase is refused as
        // unaffordable.
        if (!price.getPrices().containsKey(level)) {
            return Double.MAX_VALUE;
        }

        return price.getPrice(level);
    }
}

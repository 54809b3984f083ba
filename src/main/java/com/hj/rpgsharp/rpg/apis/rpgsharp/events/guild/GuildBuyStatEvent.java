/*
 * Cancellable Bukkit event for a guild stat purchase, carrying the buyer, the guild, the stat name
 * and a level range from fromLevel to toLevel. The constructor takes a starting price from
 * GuildStatPriceLoader's table for the stat. Listeners may read or overwrite that price, or cancel
 * the event through the cancelled flag.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildStatPriceLoader;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class GuildBuyStatEvent extends GuildEvent implements Cancellable {
    /**
     * One HandlerList is shared by every instance; Bukkit reaches it through the static
     * getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();
    
    private boolean cancelled;
    private final String statName;
    private final int fromLevel;
    private final int toLevel;
    private double price;
    
    
    public GuildBuyStatEvent(RPGPlayer buyer, Guild guild, String statName, int fromLevel, int toLevel) {
        super(buyer, guild);
        this.statName = statName;
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
        // The price is looked up at fromLevel, not toLevel, so a jump from level 2 to 5 takes the
        // level-2 entry of that stat's price table.
        this.price = GuildStatPriceLoader.getPrices().get(statName).getPrice(fromLevel);
    }
    
    public RPGPlayer getBuyer() {
        return super.getRPGPlayer();
    }
    
    public double getPrice() {
        return price;
    }
    
    /**
     * No bounds check: any value a listener stores, including a negative one, is what getPrice
     * returns afterwards.
     */
    public void setPrice(double price) {
        this.price = price;
    }
    
    public String getStatName() {
        return statName;
    }
    
    public int getFromLevel() {
        return fromLevel;
    }
    
    public int getToLevel() {
        return toLevel;
    }
    
    @Override
    public boolean isCancelled() {
        return cancelled;
    }
    
    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
    
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
}

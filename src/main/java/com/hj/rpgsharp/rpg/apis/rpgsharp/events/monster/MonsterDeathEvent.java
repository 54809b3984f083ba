/*
 * Bukkit event for a monster killed with a player attached, carrying experience and money
 * percentages that listeners can adjust. The add and remove helpers go through the setters, which
 * turn any result at or below zero into 0. Listeners can therefore stack modifiers without either
 * value going negative.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.monster;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.monster.objects.Monster;

import org.bukkit.event.HandlerList;

public class MonsterDeathEvent extends MonsterEvent {
    private static final HandlerList handlers = new HandlerList();
    
    private double expPercentage;
    private double moneyPercentage;
    
    /**
     * The constructor stores both percentages unchecked, so a negative starting value stays
     * negative until a setter runs.
     */
    public MonsterDeathEvent(RPGPlayer rpgPlayer, Monster monster, double expPercentage, double moneyPercentage) {
        super(rpgPlayer, monster);
        
        this.expPercentage = expPercentage;
        this.moneyPercentage = moneyPercentage;
    }
    
    public double getExpPercentage() {
        return expPercentage;
    }
    
    public void addExpPercentage(double amount) {
        setExpPercentage(getExpPercentage() + amount);
    }
    
    public void removeExpPercentage(double amount) {
        setExpPercentage(getExpPercentage() - amount);
    }
    
    /**
     * Example: with expPercentage 10, removeExpPercentage(15) passes -5 here and 0 is stored; a
     * later addExpPercentage(5) then gives 5, not 0.
     */
    public void setExpPercentage(double expPercentage) {
        if (expPercentage <= 0)
            expPercentage = 0;
        
        this.expPercentage = expPercentage;
    }
    
    public double getMoneyPercentage() {
        return moneyPercentage;
    }
    
    public void addMoneyPercentage(double amount) {
        setMoneyPercentage(getMoneyPercentage() + amount);
    }
    
    public void removeMoneyPercentage(double amount) {
        setMoneyPercentage(getMoneyPercentage() - amount);
    }
    
    /**
     * Same clamping as the experience setter: with moneyPercentage 3, removeMoneyPercentage(4)
     * stores 0.
     */
    public void setMoneyPercentage(double moneyPercentage) {
        if (moneyPercentage <= 0)
            moneyPercentage = 0;
        
        this.moneyPercentage = moneyPercentage;
    }
    
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
}

/*
 * Bukkit event that lets listeners adjust a player's walk speed, starting from the value passed
 * in. addWalkSpeed caps the result at 1 and subWalkSpeed floors it at 0.2, while setWalkSpeed
 * stores any value unchecked.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;

public class RPGReloadWalkSpeedEvent extends RPGPlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private float walkSpeed;

    public RPGReloadWalkSpeedEvent(RPGPlayer rpgPlayer, float walkSpeed) {
        super(rpgPlayer);
        this.walkSpeed = walkSpeed;
    }

    /**
     * The compound assignment narrows the double back to float. For example, 0.9 plus 0.3 gives
     * 1.2, which is then capped at 1.
     */
    public void addWalkSpeed(double i) {
        this.walkSpeed+=i;
        if (walkSpeed >= 1) {
            this.walkSpeed = 1;
        }
    }

    public void subWalkSpeed(double i) {
        this.walkSpeed -= i;
        if (walkSpeed <= 0.2) {
            this.walkSpeed = 0.2F;
        }
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }


    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}

/*
 * Handles right-click use of a healing potion held in the main hand. Heals by the item's amount,
 * capped at max health, and enforces a per-player cooldown kept in memory. Cooldowns are keyed by
 * nickname, with one map per listener instance, and are lost on restart. The cooldown and the item
 * count change only after a successful heal. Use at full health, or while the cooldown runs,
 * consumes nothing.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.RPGItemMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.base.PotionListenerBase;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class HealingPotionListener extends PotionListenerBase implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        ItemStack mainInventory = player.getInventory().getItemInMainHand();
        // Stops early when the player has no RPG data. sendCooldownTitle depends on this, because
        // it looks the player up again.
        if(rpgPlayer == null) return;

        if(!isUseAction(event)) return;
        if(isInvalidItem(mainInventory)) return;

        RPGItem rpgItem = RPGItemLoader.getRPGItem(mainInventory);
        if(rpgItem.getRPGItemType() != RPGItemType.HEALING_POTION) return;
        // isAvailable sends its own job, level or stat title when it fails.
        if(rpgItem.isAvailable(player)) {
            // At full health the potion is not used, so it is neither consumed nor put on
            // cooldown.
            if (player.getHealth() == player.getMaxHealth()) {
                return;
            }

            double healing = rpgItem.getHealing();
            long cooldown = rpgItem.getHealingCooldown();
            String nickname = rpgPlayer.getNickname();

            // The item's cooldown is in seconds, while the stored times are in milliseconds.
            if(isOnCooldown(nickname, cooldown)){
                sendCooldownTitle(player, rpgItem);
                return;
            }
            healPlayer(player, healing);
            // The use time is recorded only after healing, so a blocked attempt does not restart
            // the cooldown.
            healingCooldowns.put(nickname, System.currentTimeMillis());
            mainInventory.setAmount(mainInventory.getAmount() - 1);
        }
    }

    // nickname -> time of the last healing potion use in milliseconds
    private final Map<String, Long> healingCooldowns = new HashMap<>();

    /**
     * Builds the cooldown title from two message templates. The remaining seconds are passed to
     * NumberUtil.decimalFormat with 1, and the item's display name fills <item_name>. Example:
     * cooldown 5, last use 3 seconds ago, so 2.0 remaining seconds go into <cooldown>.
     */
    private void sendCooldownTitle(Player player, RPGItem rpgItem){
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        String format = NumberUtil.decimalFormat(getRemainingCooldown(rpgPlayer.getNickname(), rpgItem.getHealingCooldown()), 1);
        String main = RPGItemMessage.POTION_COOLDOWN_MAIN_TITLE.getMessage().replace("<item_name>", rpgItem.getFakeItem().getDisplayName());
        String sub = RPGItemMessage.POTION_COOLDOWN_SUB_TITLE.getMessage().replace("<cooldown>", format);

        // When both templates end up empty, no title is sent.
        if(main.equals("") && sub.equals("")) return;
        player.sendTitle(main, sub, 5, 5, 5);
    }

    /**
     * Adds the healing to current health and caps it at max health. Example: max 20, health 15,
     * healing 10 gives 25, which is capped to 20.
     */
    private void healPlayer(Player player, double healing){
        double health = healing + player.getHealth();
        if(health > player.getMaxHealth()){
            health = player.getMaxHealth();
        }
        player.setHealth(health);
    }

    /**
     * Elapsed time is converted to seconds and compared with the cooldown. Example: last use at t,
     * now t+3000 ms, gives 3.0, and 3.0 < 5 means still on cooldown.
     */
    private boolean isOnCooldown(String nickname, long healingCooldown){
        if(!healingCooldowns.containsKey(nickname)){
            // A nickname seen for the first time is stored with time 0. The elapsed time is then
            // very large, so the first use is never blocked.
            resetCooldown(nickname);
        }
        long last = healingCooldowns.get(nickname);
        double calc = (System.currentTimeMillis() - last) / 1000.0;
        return calc < healingCooldown;
    }

    /**
     * Cooldown seconds minus seconds elapsed. The result goes below zero once the cooldown has
     * passed.
     */
    private double getRemainingCooldown(String nickname, long healingCooldown){
        if(!healingCooldowns.containsKey(nickname)){
            resetCooldown(nickname);
        }
        long last = healingCooldowns.get(nickname);
        return healingCooldown - ((System.currentTimeMillis() - last) / 1000.0);
    }

    private void resetCooldown(String nickname){
        healingCooldowns.put(nickname, 0L);
    }

}

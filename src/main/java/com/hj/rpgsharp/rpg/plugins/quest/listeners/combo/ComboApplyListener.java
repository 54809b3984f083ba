/*
 * Turns each armor combo application into quest progress, advancing the player's
 * ApplyComboCondition objectives keyed by the combo's name by one.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.combo;

import com.binggre.rpgsharparmorcombo.api.ComboApplyEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.ApplyComboCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ComboApplyListener implements Listener {

    @EventHandler
    public void onComboApply(ComboApplyEvent event) {
        final RPGPlayer rpgPlayer = event.getRPGPlayer();
        // An empty quest holder ends the handler early, before any quest lookup.
        if (rpgPlayer.getPlayerQuest().isEmpty()) return;
        QuestUtil.proceed(rpgPlayer, ApplyComboCondition.class, event.getArmorCombo().getName(), 1);
    }
}

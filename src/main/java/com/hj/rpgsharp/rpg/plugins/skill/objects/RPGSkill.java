/*
 * A skill definition identified by a data code, mapping each SkillKey slot to its SkillAttributes.
 * Lookups work either by slot or by original name, which is the skill name with its prefixes
 * stripped, compared case-insensitively. cast runs the whole use path: item availability, a
 * cooldown cut by the player's stat, a cancellable SkillCastEvent, the per-player cooldown check,
 * and finally the spell cast and the cooldown stamp.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.SkillMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.skill.SkillKey;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.skill.SkillCastEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.SpellUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RPGSkill {

    private final String dataCode;
    private final Map<SkillKey, SkillAttributes> attributes;

    public RPGSkill(String dataCode, Map<SkillKey, SkillAttributes> attributes) {
        this.dataCode = dataCode;
        this.attributes = attributes;
    }

    public String getDataCode() {
        return dataCode;
    }

    @Nullable
    public String getSkillViewName(SkillKey slot) {
        return Optional.ofNullable(attributes.get(slot)).map(SkillAttributes::getSkillViewName).orElse(null);
    }

    @Nullable
    public String getSkillName(SkillKey slot) {
        return Optional.ofNullable(attributes.get(slot)).map(SkillAttributes::getSkillName).orElse(null);
    }

    /**
     * Unlike the two name getters above, these slot getters need an attributes entry for the slot.
     */
    public double getDamage(SkillKey slot) {
        return attributes.get(slot).getDamage();
    }

    public double getSkillCooldown(SkillKey slot) {
        return attributes.get(slot).getCooldown();
    }

    public List<String> getStats(SkillKey slot) {
        return attributes.get(slot).getStats();
    }


    /**
     * Name lookups take the first attributes whose original name matches, in the map's iteration
     * order. With no match this returns -1.
     */
    public double getDamage(String originalName) {
        return attributes.values().stream()
                .filter(skillAttributes -> skillAttributes.getOriginalName().equalsIgnoreCase(originalName))
                .map(SkillAttributes::getDamage)
                .findFirst()
                .orElse(-1D);
    }

    public double getSkillCooldown(String originalName) {
        return attributes.values().stream()
                .filter(skillAttributes -> skillAttributes.getOriginalName().equalsIgnoreCase(originalName))
                .map(SkillAttributes::getCooldown)
                .findFirst()
                .orElse(-1D);
    }

    public List<String> getStats(String originalName) {
        return attributes.values().stream()
                .filter(skillAttributes -> skillAttributes.getOriginalName().equalsIgnoreCase(originalName))
                .map(SkillAttributes::getStats)
                .findFirst()
                .orElse(new ArrayList<>());
    }

    /**
     * Base damage plus the player's value for each listed stat. With no matching name the damage
     * is -1 and the stat list is empty, so the result is -1.
     */
    public double getStatValues(RPGPlayer player, String originalName) {
        return getDamage(originalName) +
                getStats(originalName).stream()
                        .mapToDouble(s -> player.getStatValue(s, Variables.getInstance().influencedStatTypes))
                        .sum();
    }

    /**
     * 해당 스킬의 총 스탯 합 (자신이 가진 기본 능력치에 관한 능력치 합만)
     *
     * @param player 능력치를 찾을 플레이어
     * @param slot   스탯을 찾을 스킬 슬롯
     * @return 최종 스탯 값
     */
    public double getStatValues(RPGPlayer player, SkillKey slot) {
        return getDamage(slot) +
                getStats(slot).stream()
                        .mapToDouble(skillName ->
                                player.getStatValue(skillName, Variables.getInstance().influencedStatTypes)
                        )
                        .sum();
    }

    public void cast(RPGPlayer rpgPlayer, SkillKey slot) {
        cast(rpgPlayer.toPlayer(), slot);
    }

    public void cast(Player player, SkillKey slot) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);

        // Needs an RPG item registered under the same data code. If the player cannot use it, the
        // cast ends with no message.
        if (!RPGItemLoader.getRPGItem(dataCode).isAvailable(player))
            return;

        double originalCooldown = calculateSkillCooldown(rpgPlayer, slot);
        // A cancelled event ends the cast before any cooldown check or message.
        SkillCastEvent skillCastEvent = new SkillCastEvent(rpgPlayer, this, slot, originalCooldown);
        Bukkit.getPluginManager().callEvent(skillCastEvent);

        if (skillCastEvent.isCancelled())
            return;

        // The cooldown applied is read back from the event after dispatch, not taken from the
        // value computed above.
        double cooldown = skillCastEvent.getCooldown();
        // The player must already be registered in PlayerSkillLoader; otherwise this lookup
        // returns null.
        PlayerSkill playerSkill = PlayerSkillLoader.getPlayerSkill(rpgPlayer.getNickname());
        CooldownSkill cooldownSkill = playerSkill.getCooldownSkill(dataCode);
        String skillViewName = getFormattedSkillName(slot);

        if (cooldownSkill.isCooldown(slot, cooldown)) {
            sendCooldownMessage(player, cooldownSkill, slot, cooldown, skillViewName);
            return;
        }

        // The slot goes into SkillLoader's 300 ms cache before the spell fires, so it is already
        // present while SpellUtil.cast runs. The cooldown is stamped only after the cast.
        SkillLoader.getInstance().putSkillKey(player.getUniqueId(), slot);
        SpellUtil.cast(player, getSkillName(slot));
        playerSkill.getCooldownSkill(dataCode).cooldown(slot);
    }

    private double calculateSkillCooldown(RPGPlayer rpgPlayer, SkillKey slot) {
        double originalCooldown = getSkillCooldown(slot);
        // Percentage reduction: a 10 s base with 20 reduction gives 10 - 10 * 0.2 = 8 s. A
        // reduction of 100 or more gives zero or less, which isCooldown treats as already elapsed.
        return originalCooldown - (originalCooldown * (rpgPlayer.getAllStatValue(StatType.SKILL_COOLDOWN_REDUCTION) / 100D));
    }

    private String getFormattedSkillName(SkillKey slot) {
        String skillViewName = getSkillViewName(slot);
        String skillName = getSkillName(slot);

        // Prefers the display name and falls back to the skill name, then turns & codes into §
        // colour codes after hex formatting.
        return HexColorUtil.format(skillViewName != null ? skillViewName : skillName).replace("&", "§");
    }

    private void sendCooldownMessage(Player player, CooldownSkill cooldownSkill, SkillKey slot, double cooldown, String skillViewName) {
        double cooldownRemaining = cooldownSkill.getCooldown(slot, cooldown);
        // replace removes every "ml:" in the name, not only a leading one.
        if (skillViewName.startsWith("ml:")) skillViewName = skillViewName.replace("ml:", "");
        String actionBarMessage = SkillMessage.ACTIONBAR.replace(skillViewName, cooldownRemaining);
        String mainTitleMessage = SkillMessage.MAIN_TITLE.replace(skillViewName);
        String subTitleMessage = SkillMessage.SUB_TITLE.replace(cooldownRemaining);

        // A title is sent when either part has text; 5, 5, 5 are fade-in, stay and fade-out in
        // ticks. An empty message turns its channel off.
        if (!(mainTitleMessage.isEmpty() && subTitleMessage.isEmpty()))
            player.sendTitle(mainTitleMessage, subTitleMessage, 5, 5, 5);
        if (!(actionBarMessage.isEmpty()))
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(actionBarMessage));
    }


}

/*
 * Deprecated legacy skill format that keeps per-slot names, cooldowns and stat lists in separate
 * maps. toRPGSkill converts it into an RPGSkill and saves the result: to the database when
 * RPGSharpDB is in use, otherwise over matching files in the Skills directory. cast follows
 * RPGSkill.cast without the SkillCastEvent, base damage or display name: availability check,
 * reduced cooldown, then either a cooldown message or the spell cast followed by the stamp.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.SkillMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.skill.SkillKey;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.SpellUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.skill.loader.SkillPaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

@Deprecated
public class Skill {

    private String dataCode;

    private Map<SkillKey, String> skill;
    private Map<SkillKey, Double> skillCooldown;
    private Map<SkillKey, List<String>> skillStat;

    public String getDataCode() {
        return dataCode;
    }

    public RPGSkill toRPGSkill() {
        Map<SkillKey, SkillAttributes> attributesMap = new HashMap<>();

        // Every SkillKey gets an attributes entry, even slots the legacy maps lack; such a slot
        // gets a null name, a cooldown of 0 and no stats. Damage is always 0 and the view name is
        // always null.
        for (SkillKey skillKey : SkillKey.values()) {
            String skillName = this.skill.get(skillKey);
            double cooldown = this.skillCooldown.getOrDefault(skillKey, 0D);
            List<String> stats;
            // A null stat map is allowed and gives every slot an empty list.
            if (this.skillStat != null) {
                stats = this.skillStat.getOrDefault(skillKey, new ArrayList<>());
            } else {
                stats = new ArrayList<>();
            }
            SkillAttributes skillAttributes = new SkillAttributes(skillName, null, 0, cooldown, stats);
            attributesMap.put(skillKey, skillAttributes);
        }

        RPGSkill skill = new RPGSkill(dataCode, attributesMap);

        // Saves on every call, not only on the first conversion.
        if (RPGSharpDB.isUse()) {
            FileUtil.write(skill, "Skill", "dataCode", true);
        } else {
            FileUtil.overwriteMatchingFiles(SkillPaths.baseDir + "/Skills", skill, "dataCode");
        }

        return skill;
    }

    public String getSkillName(SkillKey skillKey) {
        return this.skill.get(skillKey);
    }

    public double getSkillCooldown(SkillKey skillKey) {
        // Unboxes the stored Double, so the slot must have a cooldown entry.
        return this.skillCooldown.get(skillKey);
    }

    public void cast(Player player, SkillKey slot) {
        double originalCooldown = getSkillCooldown(slot);
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);

        if (!RPGItemLoader.getRPGItem(dataCode).isAvailable(player))
            return;

        // Same percentage reduction as RPGSkill: a 10 s base with 20 reduction gives 8 s.
        double cooldown = originalCooldown - (originalCooldown * (rpgPlayer.getAllStatValue(StatType.SKILL_COOLDOWN_REDUCTION) / 100D));
        PlayerSkill playerSkill = PlayerSkillLoader.getPlayerSkill(rpgPlayer.getNickname());
        CooldownSkill cooldownSkill = playerSkill.getCooldownSkill(dataCode);
        if (cooldownSkill.isCooldown(slot, cooldown)) {
            double remainingCooldown = cooldownSkill.getCooldown(slot, cooldown);
            // Messages use the raw skill name, with no colour formatting and no "ml:" stripping.
            String actionBarMessage = SkillMessage.ACTIONBAR.replace(getSkillName(slot), remainingCooldown);
            String mainTitleMessage = SkillMessage.MAIN_TITLE.replace(getSkillName(slot));
            String subTitleMessage = SkillMessage.SUB_TITLE.replace(remainingCooldown);
            if (!(mainTitleMessage.isEmpty() && subTitleMessage.isEmpty()))
                player.sendTitle(mainTitleMessage, subTitleMessage, 5, 5, 5);

            if (!(actionBarMessage.isEmpty()))
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(actionBarMessage));

            return;
        } else {
            String skillName = getSkillName(slot);
            // The slot is cached in SkillLoader before casting, and the cooldown is stamped only
            // after SpellUtil.cast returns.
            SkillLoader.getInstance().putSkillKey(player.getUniqueId(), slot);
            SpellUtil.cast(player, skillName);

            playerSkill.getCooldownSkill(dataCode).cooldown(slot);
        }
    }

    public List<String> getStats(SkillKey skillKey){
        // getStatValues needs a stat list for the slot. Unlike the RPGSkill version, it sums the
        // stats only and adds no base damage.
        return this.skillStat.get(skillKey);
    }

    public double getStatValues(RPGPlayer player, SkillKey slot) {
        return getStats(slot).stream().mapToDouble(skillName -> player.getStatValue(skillName, Variables.getInstance().influencedStatTypes)).sum();
    }
}

/*
 * Computes the damage of one hit between two entities and applies what follows from it.
 * calculateDamage first finds the real attacker. It then adds up flat damage, percent bonus,
 * critical chance, critical damage, blood-sucking and armor penetration from the attacker's held
 * weapon, player stats, guild, title, buffs and totems, or from mob armor. On the victim side it
 * adds up defense and evasion. It fires RPGDamageEvent so other listeners can change or cancel the
 * hit, and fills the configured formula string with the results. Database.queryAmount turns that
 * string into the final damage, after which the attacker is healed, titles are shown and
 * RPGLatestDamageEvent is fired. The listeners shown read a -1.0 result as "cancel the hit".
 */
package com.hj.rpgsharp.rpg.damage;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.core.database.Database;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGDamageCause;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGDamageEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGLatestDamageEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGBuff;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.Equipment;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;
import com.hj.rpgsharp.rpg.plugins.monster.objects.Monster;
import com.hj.rpgsharp.rpg.plugins.monster.objects.MonsterLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.skill.objects.RPGSkill;
import com.hj.rpgsharp.rpg.plugins.skill.objects.SkillLoader;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class DamageCalculator {

    /**
     * Returns -1.0 when the hit is cancelled, evaded, dealt by a dead attacker or dealt with a
     * weapon the player may not use, and 0.0 when no attacker can be resolved. Any other value is
     * the formula result. The damage argument is the base that every flat bonus is added to.
     */
    protected double calculateDamage(Entity damager, Entity entity, double damage, boolean magic, String element) {
        // An arrow resolves to its shooter only when a Player shot it; any other shooter gives
        // null, so such hits return 0.0 rather than -1.0.
        Entity attacker = getDamageSource(damager);
        Entity victim = entity;

        if (attacker == null || victim == null) {
            return 0.0;
        }

        double customDamage = damage;
        double percent = 0.0;      // 攻擊時加成
        double defense = 0.0;      // 防禦 - 遭受攻擊
        double critical = 0.0;     // 爆擊率
        double critDamage = 0.0;   // 爆擊傷害
        double evasion = 0.0;      // 迴避率
        double bloodSuck = 0.0;    // 吸血效果
        double ignoreDefense = 0.0;// 無視防禦

        // A dead attacker ends the calculation before any stat lookup.
        if (attacker.isDead()) {
            return -1.0;
        }

        if (attacker instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity) attacker;
            // The main-hand weapon counts for mobs as well as players, while mob armor is added
            // separately further down.
            ItemStack itemStack = livingEntity.getEquipment().getItemInMainHand();
            if (itemStack != null && itemStack.getType() != Material.AIR && RPGItemLoader.hasDataCode(itemStack)) {

                RPGItem rpgItem = RPGItemLoader.getRPGItem(itemStack);
                // Only WEAPON-type items add stats here; any other RPG item in the main hand is
                // ignored.
                if (rpgItem.getRPGItemType() == RPGItemType.WEAPON) {
                    // a player who may not use this weapon deals no damage
                    if (livingEntity instanceof Player) {
                        if (!rpgItem.isAvailable((Player) livingEntity)) {
                            return -1.0;
                        }
                    }
                    if (rpgItem.hasStat()) {
                        customDamage += magic ? rpgItem.getStat(StatType.DAMAGE_MAGIC) : rpgItem.getStat(StatType.DAMAGE_PHYSICAL);
                        percent += magic ? rpgItem.getStat(StatType.DAMAGE_MAGIC_PERCENTAGE) : rpgItem.getStat(StatType.DAMAGE_PHYSICAL_PERCENTAGE);
                        critical += rpgItem.getStat(StatType.CRITICAL_PERCENTAGE);
                        critDamage += rpgItem.getStat(StatType.DAMAGE_CRITICAL);
                        bloodSuck += rpgItem.getStat(StatType.BLOOD_SUCKING);
                        ignoreDefense += rpgItem.getStat(StatType.ARMOR_PENETRATION);
                    }
                }
            }
        }

        RPGPlayer rpgAttacker = null;
        RPGPlayer rpgVictim = null;
        if (attacker instanceof Player) {
            rpgAttacker = RPGPlayerLoader.getRPGPlayer((Player) attacker);
        }

        if (victim instanceof Player) {
            rpgVictim = RPGPlayerLoader.getRPGPlayer((Player) victim);
        }

        // Player attackers add stats from getTotalStat (guild, base stats, equipment, title) and
        // from the active buff. Flat damage and percent use the magic or physical variant,
        // depending on the flag.
        if (rpgAttacker != null) {
            RPGBuff buff = rpgAttacker.getRPGBuff();
            Equipment equipment = rpgAttacker.getEquipment();

            if (magic) {
                customDamage += getTotalStat(rpgAttacker, StatType.DAMAGE_MAGIC) + (buff.hasBuff() ? buff.getStat(StatType.DAMAGE_MAGIC) : 0.0);
                percent += getTotalStat(rpgAttacker, StatType.DAMAGE_MAGIC_PERCENTAGE);
            } else {
                customDamage += getTotalStat(rpgAttacker, StatType.DAMAGE_PHYSICAL) + (buff.hasBuff() ? buff.getStat(StatType.DAMAGE_PHYSICAL) : 0.0);
                percent += getTotalStat(rpgAttacker, StatType.DAMAGE_PHYSICAL_PERCENTAGE);
            }

            critical += getTotalStat(rpgAttacker, StatType.CRITICAL_PERCENTAGE);
            critDamage += getTotalStat(rpgAttacker, StatType.DAMAGE_CRITICAL);
            bloodSuck += getTotalStat(rpgAttacker, StatType.BLOOD_SUCKING);
            ignoreDefense += getTotalStat(rpgAttacker, StatType.ARMOR_PENETRATION);

            if (buff.hasBuff()) {
                critical += buff.getStat(StatType.CRITICAL_PERCENTAGE);
                critDamage += buff.getStat(StatType.DAMAGE_CRITICAL);
                bloodSuck += buff.getStat(StatType.BLOOD_SUCKING);
                ignoreDefense += buff.getStat(StatType.ARMOR_PENETRATION);
            }

            List<RPGItem> totemRPGItems = equipment.getEquipments(RPGItemType.TOTEM);

            // totems add stats against victims whose name matches their victim list
            String customName = victim.getCustomName();
            // Victims without a custom name get no totem bonus. Matching is by substring, so a
            // list entry "Wolf" matches a name such as "Elder Wolf".
            if (customName != null && !totemRPGItems.isEmpty()) {

                for (RPGItem totemRPGItem : totemRPGItems) {

                    boolean contains = containsVictimName(totemRPGItem.getVictimList(), customName);

                    if (contains) {
                        // A matching totem adds flat damage, critical chance, critical damage and
                        // blood-sucking, but no percent bonus or penetration.
                        customDamage += magic ? equipment.getStatValues(StatType.DAMAGE_MAGIC, totemRPGItem) : equipment.getStatValues(StatType.DAMAGE_PHYSICAL, totemRPGItem);
                        critical += equipment.getStatValues(StatType.CRITICAL_PERCENTAGE, totemRPGItem);
                        critDamage += equipment.getStatValues(StatType.DAMAGE_CRITICAL, totemRPGItem);
                        bloodSuck += equipment.getStatValues(StatType.BLOOD_SUCKING, totemRPGItem);
                    }
                }
            }
        }

        // A player victim's defense and evasion add up from getTotalStat, the held weapon (through
        // getWeaponStat) and the active buff.
        if (rpgVictim != null) {
            RPGBuff buff = rpgVictim.getRPGBuff();
            defense += getTotalStat(rpgVictim, StatType.DEFENSE) + getWeaponStat(rpgVictim, StatType.DEFENSE) + (buff.hasBuff() ? buff.getStat(StatType.DEFENSE) : 0);
            evasion += getTotalStat(rpgVictim, StatType.EVASION_PERCENTAGE) + getWeaponStat(rpgVictim, StatType.EVASION_PERCENTAGE) + (buff.hasBuff() ? buff.getStat(StatType.EVASION_PERCENTAGE) : 0);
        }

        // Non-player attackers use their worn RPG armor for the same offensive stats a player gets
        // from stats and buffs.
        if (attacker instanceof LivingEntity && !(attacker instanceof Player)) {
            LivingEntity livingEntity = (LivingEntity) attacker;
            List<RPGItem> rpgItems = getEquippedItems(livingEntity);

            for (RPGItem rpgItem : rpgItems) {
                customDamage += magic ? rpgItem.getStat(StatType.DAMAGE_MAGIC) : rpgItem.getStat(StatType.DAMAGE_PHYSICAL);
                percent += magic ? rpgItem.getStat(StatType.DAMAGE_MAGIC_PERCENTAGE) : rpgItem.getStat(StatType.DAMAGE_PHYSICAL_PERCENTAGE);
                critical += rpgItem.getStat(StatType.CRITICAL_PERCENTAGE);
                critDamage += rpgItem.getStat(StatType.DAMAGE_CRITICAL);
                bloodSuck += rpgItem.getStat(StatType.BLOOD_SUCKING);
                ignoreDefense += rpgItem.getStat(StatType.ARMOR_PENETRATION);
            }
        }

        // Non-player victims take defense and evasion from their worn RPG armor only.
        if (victim instanceof LivingEntity && !(victim instanceof Player)) {
            LivingEntity livingEntity = (LivingEntity) victim;
            List<RPGItem> rpgItems = getEquippedItems(livingEntity);

            for (RPGItem rpgItem : rpgItems) {
                evasion += rpgItem.getStat(StatType.EVASION_PERCENTAGE);
                defense += rpgItem.getStat(StatType.DEFENSE);
            }
        }

        RPGDamageCause cause = magic ? RPGDamageCause.MAGIC : RPGDamageCause.PHYSICAL;

        // The event carries every accumulated value except ignoreDefense, so listeners can adjust
        // damage, percent, defense, critical damage and blood-sucking, but not penetration.
        RPGDamageEvent event = new RPGDamageEvent(attacker, victim, cause, element, customDamage, percent, defense, critical, critDamage, evasion, bloodSuck);

        Bukkit.getPluginManager().callEvent(event);

        if (event.isCancelled()) {
            return -1.0;
        }

        // An evaded hit shows the dodge titles and returns -1.0, so the caller cancels it instead
        // of dealing zero damage.
        if (event.isEvasion()) {
            sendKnockbackTitles(event.getAttacker(), event.getVictim());
            return -1.0;
        }

        // The values are read back from the event after listeners have run, so any changes they
        // made take effect from here.
        double d = event.getDamage();
        double p = event.getDamagePercentage();
        double df = event.getDefense();
        double dc = event.getCriticalDamage();
        double bs = event.getBloodSucking();

        // The percent bonus scales the flat damage, for example d = 10 and p = 20 give 10 + 2 =
        // 12.
        customDamage = d + (d * (p / 100));

        if (event.isCritical()) {
            // A critical hit then adds dc percent of that amount, so 12 with dc = 50 becomes 18.
            customDamage += (customDamage * dc / 100);
        }

        // Penetration removes a share of defense, for example df = 40 and ignoreDefense = 25 leave
        // 30. At 100 the defense is 0, and above 100 it turns negative.
        double totalDefense = df - (df * (ignoreDefense / 100));

        // A non-player attacker counts as level 1. A non-player victim's level comes from a
        // monster lookup by its custom name. Double values are inserted through toString, so 18
        // becomes "18.0".
        String removeBlank = buildDamageMessage(customDamage, totalDefense, rpgAttacker != null ? rpgAttacker.getLevel() : 1, rpgVictim != null ? rpgVictim.getLevel() : getEntityLevel(victim));

        // 依設定的傷害公式計算最終傷害
        double finalDamage = Database.getInstance().queryAmount(removeBlank);

        // Blood-sucking heals the attacker by the flat bs value, whatever the final damage is;
        // regainHealth ignores amounts of zero or less.
        if (attacker instanceof LivingEntity) {
            regainHealth(attacker, bs);
        }

        if (attacker instanceof Player) {
            // Only player attackers see the damage title, with the critical variant when the event
            // marked the hit critical.
            sendDamageTitle((Player) event.getAttacker(), event.isCritical(), finalDamage);
        }

        // This event is fired after the result is fixed and cannot change it. It gets the locally
        // summed critical and evasion values, not the ones read from the first event.
        RPGLatestDamageEvent latestEvent = new RPGLatestDamageEvent(attacker, victim, cause, element, finalDamage, p, totalDefense, critical, dc, evasion, bs, event.isCritical(), event.isEvasion());

        Bukkit.getPluginManager().callEvent(latestEvent);

        return finalDamage;
    }

    /**
     * Collects the worn armor pieces that are RPG items with stats. A missing EntityEquipment
     * gives an empty list, so the caller's loop adds nothing.
     */
    private List<RPGItem> getEquippedItems(LivingEntity livingEntity) {
        List<RPGItem> rpgItems = new ArrayList<>();

        EntityEquipment entityEquipment = livingEntity.getEquipment();
        if (entityEquipment == null) {
            return rpgItems;
        }

        for (ItemStack itemStack : entityEquipment.getArmorContents()) {
            if (itemStack != null && RPGItemLoader.hasDataCode(itemStack)) {
                RPGItem rpgItem = RPGItemLoader.getRPGItem(itemStack);
                if (rpgItem.hasStat()) {
                    rpgItems.add(rpgItem);
                }
            }
        }

        return rpgItems;
    }

    /**
     * Used for victim defense and evasion. It returns 0 for an empty hand, an item without a data
     * code or any non-WEAPON item.
     */
    public double getWeaponStat(RPGPlayer rpgPlayer, StatType statType) {
        Player player = rpgPlayer.toPlayer();
        ItemStack itemStack = player.getInventory().getItemInMainHand();

        if (itemStack == null || itemStack.getType() == Material.AIR || !RPGItemLoader.hasDataCode(itemStack)) {
            return 0;
        }

        RPGItem rpgItem = RPGItemLoader.getRPGItem(RPGItemLoader.getDataCode(itemStack));

        if (rpgItem.getRPGItemType() != RPGItemType.WEAPON) {
            return 0;
        }

        return rpgItem.getStat(statType);
    }

    /**
     * Spaces are stripped from the configured formula before the placeholders are filled, so the
     * string passed to the database has no blanks.
     */
    private String buildDamageMessage(double damage, double defense, int attackerLevel, int victimLevel) {
        PluginConfig pluginConfig = PluginConfig.getInstance();
        String message = pluginConfig.attackFormula;
        message = message.replace(" ", "");
        message = replacePlaceholder(message, "<damage>", damage);
        message = replacePlaceholder(message, "<defense>", defense);
        message = replacePlaceholder(message, "<attacker_level>", attackerLevel);
        message = replacePlaceholder(message, "<victim_level>", victimLevel);
        return message;
    }

    /**
     * Leaves the message unchanged when the placeholder is absent; otherwise every occurrence is
     * replaced with the value's toString form.
     */
    private String replacePlaceholder(String message, String placeholder, Number value) {
        if (!message.contains(placeholder)) {
            return message;
        }
        return message.replace(placeholder, value.toString());
    }

    /**
     * Players return directly and arrows resolve to a player shooter or null. Every other entity,
     * including other projectiles, counts as the attacker itself.
     */
    private Entity getDamageSource(Entity damager) {
        Entity attacker = null;

        if (damager instanceof Player) {
            return damager;
        } else if (damager instanceof Arrow) {
            if (((Arrow) damager).getShooter() instanceof Player) {
                attacker = (Player) ((Arrow) damager).getShooter();
            }
        } else {
            attacker = damager;
        }
        return attacker;
    }

    /**
     * Falls back to level 1 for null, for unloaded players, for unnamed entities and for names
     * with no matching monster. Section signs in the name are turned into '&' before the monster
     * lookup.
     */
    private int getEntityLevel(Entity entity) {
        if (entity == null) {
            return 1;
        }

        if (entity instanceof Player) {
            if (RPGPlayerLoader.getRPGPlayer((Player) entity) == null) {
                return 1;
            }

            return RPGPlayerLoader.getRPGPlayer((Player) entity).getLevel();
        }

        if (entity.getCustomName() == null) {
            return 1;
        }

        Monster monster = MonsterLoader.getMonster(entity.getCustomName().replace("§", "&"));

        return monster != null ? monster.getLevel() : 1;
    }

    /**
     * The same damage text, formatted with one decimal, fills the subtitle and whichever title
     * applies. Nothing is sent when both configured strings are empty.
     */
    private void sendDamageTitle(Player attacker, boolean critical, double finalDamage) {
        PluginConfig pluginConfig = PluginConfig.getInstance();

        String subTitle = pluginConfig.damageSubTitle.replace("<damage>", NumberUtil.decimalFormat(finalDamage, 1));
        // The critical and normal titles are separate config strings, and the subtitle is shared
        // by both.
        String title = critical ? pluginConfig.criticalDamageTitle.replace("<damage>", NumberUtil.decimalFormat(finalDamage, 1)) : pluginConfig.damageTitle.replace("<damage>", NumberUtil.decimalFormat(finalDamage, 1));

        if (!title.isEmpty() || !subTitle.isEmpty()) {
            attacker.sendTitle(title, subTitle, 5, 5, 5);
        }
    }

    /**
     * Shows the evasion messages: the attacker gets targetDodgeTitle and the victim gets
     * selfDodgeTitle, each with a knockback sound. Either side is skipped when it is not a player
     * or its message is empty.
     */
    private void sendKnockbackTitles(Entity attacker, Entity victim) {
        PluginConfig pluginConfig = PluginConfig.getInstance();
        String victim_message = pluginConfig.selfDodgeTitle;
        String attacker_message = pluginConfig.targetDodgeTitle;

        if ((attacker instanceof Player) && !attacker_message.isEmpty()) {
            ((Player) attacker).sendTitle(" ", attacker_message, 7, 7, 7);
            PlayerUtil.playSound(attacker, "ENTITY_PLAYER_ATTACK_KNOCKBACK", 0.7F, 0.6F);
        }

        if ((victim instanceof Player) && !victim_message.isEmpty()) {
            ((Player) victim).sendTitle(" ", victim_message, 7, 7, 7);
            PlayerUtil.playSound(victim, "ENTITY_PLAYER_ATTACK_KNOCKBACK", 0.7F, 0.6F);
        }
    }

    /**
     * Sums four sources, each taken as-is: guild stat (0 outside a guild), the player's own stat
     * value, equipment and current title.
     */
    public double getTotalStat(RPGPlayer rpgPlayer, StatType type) {
        return 0.0D + getGuildStat(rpgPlayer, type) + rpgPlayer.getStatValue(type) + rpgPlayer.getEquipment().getStatValues(type) + rpgPlayer.getRPGTitle().getStatValue(type);
    }

    /**
     * Players outside a guild contribute 0; otherwise the value comes from the guild found by the
     * player's guild name.
     */
    public double getGuildStat(RPGPlayer rpgPlayer, StatType statType) {
        if (!rpgPlayer.isJoinGuild()) {
            return 0.0D;
        }
        return GuildLoader.getGuild(rpgPlayer.getGuildName()).getStatValue(statType);
    }

    /**
     * Fires a CUSTOM EntityRegainHealthEvent so other listeners can cancel the heal or change its
     * amount, and then clamps the result to max health. For example, health 18 of 20 with amount 5
     * ends at 20.
     */
    protected void regainHealth(Entity entity, double amount) {
        LivingEntity livingEntity = (LivingEntity) entity;

        if (livingEntity.isDead()) {
            return;
        }

        if (amount > 0 && livingEntity.getHealth() < livingEntity.getMaxHealth()) {

            EntityRegainHealthEvent event = new EntityRegainHealthEvent(livingEntity, amount, EntityRegainHealthEvent.RegainReason.CUSTOM);
            Bukkit.getPluginManager().callEvent(event);

            if (event.isCancelled()) {
                return;
            }

            double health = livingEntity.getHealth() + event.getAmount();

            if (health > livingEntity.getMaxHealth()) {
                health = livingEntity.getMaxHealth();
            }

            livingEntity.setHealth(health);
        }

    }

    /**
     * Empty victim lists never match.
     */
    private boolean containsVictimName(List<String> victims, String customName) {
        return victims.stream().anyMatch(customName::contains);
    }

    /**
     * Looks up a skill by the data code of the player's main-hand item. It returns 0 for
     * non-players, an empty hand, an item without a data code or a code with no registered skill.
     */
    protected double getSkillStat(LivingEntity damager, @Nonnull String skillName) {
        if (!(damager instanceof Player)) {
            return 0.0D;
        }

        Player player = (Player) damager;

        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);

        ItemStack itemStack = player.getInventory().getItemInMainHand();

        if (itemStack == null || itemStack.getType() == Material.AIR) {
            return 0.0D;
        }

        String dataCode = RPGItemLoader.getDataCode(itemStack);

        if (dataCode == null) {
            return 0.0D;
        }

        RPGSkill rpgSkill = SkillLoader.getInstance().getSkills().get(dataCode);

        if (rpgSkill == null) {
            return 0.0D;
        }

        return rpgSkill.getStatValues(rpgPlayer, skillName);
    }
}

/*
 * Pays out for killing a configured monster. The corpse's custom name is looked up in
 * MonsterLoader's map. The killer's experience and money bonus percentages are then summed from
 * stats, buffs and a running exp event. A MonsterDeathEvent lets other listeners change those
 * values before items are rolled. Experience, money and guild experience go either to the party or
 * straight to the player.
 */
package com.hj.rpgsharp.rpg.plugins.monster.listener;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.monster.MonsterDeathEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.objects.RPGBuff;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDropLoader;
import com.hj.rpgsharp.rpg.plugins.monster.objects.Monster;
import com.hj.rpgsharp.rpg.plugins.monster.objects.MonsterDrop;
import com.hj.rpgsharp.rpg.plugins.monster.objects.MonsterLoader;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MonsterRewardBase {

    /**
     * Returns true only when the corpse matched a known monster and the killer is a player with
     * RPG data. MonsterDeathListener relies on false to keep vanilla drops.
     */
    protected boolean rewardKiller(Entity killer, Entity dead) {
        if(killer==null)
            return false;
        if(!(killer instanceof Player))
            return false;
        if(dead.getCustomName()==null)
            return false;

        // Map keys use the & colour form, so § codes in the live name are converted before lookup;
        // for example, §cZombie becomes &cZombie.
        String dataName = dead.getCustomName().replace("§","&");
        Monster monster = MonsterLoader.getMap().get(dataName);
        if(monster==null) return false;

        Player player = (Player)killer;
        RPGPlayer data = RPGPlayerLoader.getRPGPlayer(player);
        if(data==null) return false;
        RPGBuff rpgBuff = data.getRPGBuff();

        double expPercentage = data.getAllStatValue(StatType.EXPERIENCE_PERCENTAGE);
        double moneyPercentage = data.getAllStatValue(StatType.MONEY_PERCENTAGE);
        EventExpLoader eventExpLoader = EventExpLoader.getInstance();
        if (eventExpLoader.isStart())
            expPercentage += eventExpLoader.getEvent().getRate();
        if (rpgBuff.hasBuff()) moneyPercentage+=rpgBuff.getStat(StatType.MONEY_PERCENTAGE);
        if (rpgBuff.hasBuff()) expPercentage+=rpgBuff.getStat(StatType.EXPERIENCE_PERCENTAGE);
        MonsterDeathEvent event = new MonsterDeathEvent(data,monster,expPercentage,moneyPercentage);
        // Listeners may replace the percentages and the monster, so every reward value below is
        // read back from the event after it fires.
        Bukkit.getPluginManager().callEvent(event);
        expPercentage = event.getExpPercentage();
        moneyPercentage = event.getMoneyPercentage();
        monster = event.getMonster();
        double money = monster.getMoney();
        double exp = monster.getExp();
        double guildExp = monster.getGuildExp();
        int level = monster.getLevel();
        List<MonsterDrop> drops = monster.getDrops();
        // The bonus is a percentage of the base: 100 money with moneyPercentage 25 yields 125.
        money += money * (moneyPercentage/100);

        // Drops are rolled for the killer alone, before and regardless of the party branch.
        dropItems(player,dead,drops);
        Party party = PlayerPartyLoader.getParty(player);
        // A party of one counts as solo. For larger parties, the level penalty and exp bonus below
        // are skipped here, and distributeExp receives the base exp and the event.
        if(party!=null&&party.getMembers().size()!=1) {
            party.distributeExp(player,event,level,exp,money,guildExp);
            return true;
        }else {
            exp = applyLevelPenalty(exp,data.getLevel(),level);
            // The penalty applies first, then the bonus: if the penalty leaves 100 and
            // expPercentage is 50, the player gets 150.
            data.addExp(exp + exp * (expPercentage/100));
            data.addMoney(money);
            if(data.isJoinGuild())
                data.getGuild().addExp(guildExp);
        }
        return true;
    }

    /**
     * Rolls each drop on its own. Null entries are skipped, and so are drops whose required level
     * exceeds the player's when itemDropLevelLimitEnabled is set.
     */
    private void dropItems(Player player, Entity dead, List<MonsterDrop> items) {
        RPGPlayer data = RPGPlayerLoader.getRPGPlayer(player);
        EventItemDropLoader eventItemDropLoader = EventItemDropLoader.getInstance();
        PluginConfig config = PluginConfig.getInstance();
        for(MonsterDrop drop : items) {
            if(drop == null)
                continue;
            if(config.itemDropLevelLimitEnabled) {
                if (drop.getReqLevel() > data.getLevel())
                    continue;
            }
            RPGBuff rpgBuff = data.getRPGBuff();
            double dropPercentage = drop.getPercentage();
            double statValue = data.getAllStatValue(StatType.ITEM_DROP_PERCENTAGE);
            if (rpgBuff.hasBuff())
                statValue += rpgBuff.getStat(StatType.ITEM_DROP_PERCENTAGE);
            if (eventItemDropLoader.isStart())
                statValue += eventItemDropLoader.getEvent().getRate();
            // The drop chance scales by the summed bonus: a 10% drop with statValue 50 becomes
            // 15%. Drops that fail NumberUtil.isPercentage are skipped.
            dropPercentage += dropPercentage * (statValue / 100.0);
            if (!NumberUtil.isPercentage(dropPercentage))
                continue;
            ItemStack itemStack = drop.getItemStack();
            if(itemStack == null) continue;
            itemStack.setAmount(drop.getAmount());

            // With itemDropEnabled, items fall at the corpse. Otherwise they go into the
            // inventory, or at the player's feet when no slot is free.
            if(config.itemDropEnabled) {
                dropItemAt(dead,itemStack);
                continue;
            }
            if(!InventoryUtil.hasEmptySpaceInventory(player,1)) {
                dropItemAt(player,itemStack);
                continue;
            }
            player.getInventory().addItem(itemStack);
        }
    }

    private void dropItemAt(Entity dead, ItemStack item) {
        Location location = dead.getLocation();
        World world = dead.getWorld();
        world.dropItem(location,item);
    }

    /**
     * Cuts exp by itemDropLevelLimitExpLossRate via NumberUtil.decrease. This happens only when
     * itemDropLevelLimitActive is set and NumberUtil.isDifference holds for the two levels with
     * the itemDropLevelLimit threshold; otherwise exp is returned unchanged.
     */
    private double applyLevelPenalty(double exp, int playerLevel, int monsterLevel) {
        PluginConfig config = PluginConfig.getInstance();
        int denyLevelDifference = config.itemDropLevelLimit;
        if(!config.itemDropLevelLimitActive)
            return exp;
        if(!NumberUtil.isDifference(denyLevelDifference,playerLevel,monsterLevel))
            return exp;
        return NumberUtil.decrease(exp,config.itemDropLevelLimitExpLossRate);
    }
}

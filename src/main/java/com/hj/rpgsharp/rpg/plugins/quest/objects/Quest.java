/*
 * Defines one quest loaded from data: its type, start NPC, requirements, dialogue ids, reward id
 * and condition ids. accept adds the quest to a player's PlayerQuest, isClear measures progress
 * against the counts stored there, and complete hands out the Reward and then drops the quest from
 * the player's active set. Dialogues and Condition objects are looked up by id on first use and
 * cached in transient fields, which serialization skips. The proceed overloads only forward to
 * QuestUtil and never read this quest's own fields.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.QuestType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.Condition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue.Dialogue;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.ConditionLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.DialogueLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.RewardLoader;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Quest {
    private QuestType type;
    private String name;
    private String startNPC;
    private String info;
    private String precedingQuest;
    private String dialogueId;
    private String completeDialogueId;
    private int limitLevel;
    private String limitJob;

    private List<String> guiLore;
    private String rewardId;

    /**
     * Cache for getDialogue(); it stays null until the first call.
     */
    private transient Dialogue dialogue;
    private transient Dialogue completeDialogue;
    private List<String> conditionIdList;
    /**
     * Built once from conditionIdList by getConditionList and reused afterwards, so later changes
     * to the id list are not reflected here.
     */
    transient List<Condition> conditionList;

    public void accept(final RPGPlayer rpgPlayer){
        accept(rpgPlayer.toPlayer());
    }

    public void accept(final Player player){
        PlayerQuest playerQuest = RPGPlayerLoader.getRPGPlayer(player).getPlayerQuest();
        if(playerQuest == null) playerQuest = new PlayerQuest();
        playerQuest.addQuest(this);
    }

    public void complete(final RPGPlayer rpgPlayer){
        complete(rpgPlayer.toPlayer());
    }

    /**
     * The reward is given before the quest leaves the player's active quests.
     */
    public void complete(final Player player){
        getReward().give(player);
        remove(player);
    }

    public void remove(final RPGPlayer rpgPlayer){
        remove(rpgPlayer.toPlayer());
    }

    public void remove(final Player player){
        getPlayerQuest(player).removeQuest(this);
    }

    /**
     * Counts the stored condition ids that belong to this quest and whose Condition reports clear,
     * then compares that number with the quest's condition count. Ids from other quests are
     * skipped. Example: three conditions, two of whose counts meet their requirement, give 2 >= 3,
     * which is false.
     */
    public boolean isClear(final Player player){
        PlayerQuest playerQuest = getPlayerQuest(player);
        if(playerQuest == null) return false;
        int size = getConditionList().size();
        int i = 0;
        for(String id : playerQuest.getCount().keySet()){
            if(!getConditionIdList().contains(id)) continue;
            i += ConditionLoader.getCondition(id).isClear(playerQuest.getCount().get(id)) ? 1 : 0;
        }
        return i >= size;
    }

    private PlayerQuest getPlayerQuest(final Player player){
        return RPGPlayerLoader.getRPGPlayer(player).getPlayerQuest();
    }

    public Reward getReward(){
        return RewardLoader.getReward(rewardId);
    }

    public String getName(){
        return name;
    }

    public String getStartNPC(){
        return getStartNPC(false);
    }

    /**
     * With colored set to true, each '&' becomes the section sign that Minecraft reads as a color
     * code prefix, so "&aGuide" becomes "§aGuide".
     */
    public String getStartNPC(boolean colored){
        return colored ? startNPC.replace("&", "§") : startNPC;
    }

    public String getInfo(){
        return info;
    }

    public String getPrecedingQuest(){
        return precedingQuest;
    }

    public int getLimitLevel(){
        return limitLevel;
    }

    public String getLimitJob(){
        return limitJob;
    }

    public QuestType getType(){
        return type;
    }

    /**
     * Chooses the completion dialogue once isClear holds for this player, and the regular dialogue
     * otherwise.
     */
    public Dialogue getDialogue(Player player){
        return isClear(player) ? getCompleteDialogue() : getDialogue();
    }

    public Dialogue getDialogue(){
        if(dialogue == null) dialogue = DialogueLoader.getDialogue(dialogueId);
        return dialogue;
    }

    public String getDialogueId(){
        return dialogueId;
    }

    public Dialogue getCompleteDialogue(){
        if(completeDialogue == null){
            completeDialogue = DialogueLoader.getDialogue(completeDialogueId);
        }
        return completeDialogue;
    }

    /**
     * Each id is resolved through ConditionLoader in list order, so the list lines up with
     * conditionIdList.
     */
    public List<Condition> getConditionList(){
        if(conditionList == null){
            conditionList = new ArrayList<>();
            conditionIdList.forEach(id -> conditionList.add(ConditionLoader.getCondition(id)));
        }
        return conditionList;
    }

    public List<String> getConditionIdList(){
        return conditionIdList;
    }

    public List<String> getGuiLore(){
        return guiLore;
    }

    public void proceed(final RPGPlayer rpgPlayer, final Class<?> conditionClazz, final int amount){
        QuestUtil.proceed(rpgPlayer, conditionClazz, amount);
    }

    /**
     * Resolves the player's RPGPlayer and forwards to the RPGPlayer overload.
     */
    public void proceed(final Player player, final Class<?> conditionClazz, final int amount){
        proceed(RPGPlayerLoader.getRPGPlayer(player), conditionClazz, amount);
    }

    public void proceed(final RPGPlayer rpgPlayer, final Class<?> conditionClazz, final String target, final int amount){
        QuestUtil.proceed(rpgPlayer, conditionClazz, target, amount);
    }

    /**
     * Same as the overload above, but passes a target string through to QuestUtil.
     */
    public void proceed(final Player player, final Class<?> conditionClazz, final String target, final int amount){
        proceed(RPGPlayerLoader.getRPGPlayer(player), conditionClazz, target, amount);
    }
}

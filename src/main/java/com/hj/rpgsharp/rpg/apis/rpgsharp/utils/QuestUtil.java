/*
 * Links quests to NPCs, advances a player's quest conditions and reports each step. getQuests and
 * hasQuest scan every loaded quest for a matching start NPC, and getQuest finds a quest from the
 * display name of a clicked item. Both proceed methods walk each of the player's active quests and
 * that quest's condition ids. They keep only unfinished conditions of the requested class and add
 * to the stored count, then call showProceed for an on-screen title and callProceedEvent to fire
 * QuestProceedEvent, in that order so both see the updated count. showTalk reveals dialogue text
 * one character per tick in a menu slot.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.QuestMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.QuestType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.quest.QuestProceedEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.monster.objects.MonsterLoader;
import com.hj.rpgsharp.rpg.plugins.quest.gui.DialogueMenu;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.Condition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.HuntCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.ConditionLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.QuestLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class QuestUtil {

    /**
     * NPC 에게 퀘스트가 존재하는지 확인합니다
     * @param npc npc 이름
     * @return 퀘스트가 존제할경우 true 를 반환합니다
     */
    public static boolean hasQuest(String npc) {
        // True when at least one loaded quest names this NPC as its start NPC; String.equals makes
        // the match exact and case-sensitive, so a name that differs only in case finds nothing.
        return !getQuests(npc).isEmpty();
    }

    /**
     * NPC 에게 있는 퀘스트를 가져옵니다
     * @param npc npc 이름
     * @return 해당 npc 와 연결된 퀘스트들
     */
    public static List<Quest> getQuests(String npc) {
        // A new list is built on every call, so callers may change it without touching the
        // loader's collection; an NPC with no quests gives an empty list, never null.
        List<Quest> result = new ArrayList<>();

        for (Quest quest : QuestLoader.getQuests()) {
            if (quest.getStartNPC().equals(npc)) {
                result.add(quest);
            }
        }
        return result;
    }

    /**
     * 클릭한 아이템의 이름으로 퀘스트를 가져옵니다.
     * @param event 클릭 이벤트
     * @return 퀘스트를 반환합니다
     */
    public static Quest getQuest(InventoryClickEvent event) {
        // Colour codes are stripped from the clicked item's display name and any '§' left over
        // becomes '&', so the lookup uses the uncoloured name in '&' form.
        return QuestLoader.getQuest(ChatColor.stripColor(event.getCurrentItem().
                getItemMeta().getDisplayName())
                .replace("§", "&"));
    }

    /**
     * 플레이어의 완료된 퀘스트 목록을 초기화합니다
     * @param rpgPlayer 플레이어
     * @param questType 퀘스트 종류
     */
    public static void initCompleteQuests(RPGPlayer rpgPlayer, QuestType questType) {
        // Empties the list returned for this quest type in place rather than replacing it, so
        // anything else holding that same list sees it empty.
        rpgPlayer.getPlayerQuest().getCompleteQuests(questType).clear();
    }

    /**
     * 플레이어의 퀘스트를 진행시킵니다.
     * @param rpgPlayer 플레이어
     * @param conditionClazz 조건들
     * @param count 카운팅
     */
    public static void proceed(RPGPlayer rpgPlayer,
                               Class<?> conditionClazz, int count) {
        // Advances every unfinished condition of the given class across all of the player's active
        // quests, with no comparison value. For example, with count 1 and matching conditions in
        // two quests, both go up by 1 and each sends its own title and event.
        PlayerQuest playerQuest = rpgPlayer.getPlayerQuest();

        for (Quest quest : playerQuest.getQuests()) {
            for (String conditionId : playerQuest.getConditions().get(quest.getName())) {
                Condition condition = ConditionLoader.getCondition(conditionId);

                // isInstance also accepts subclasses of conditionClazz, and a null condition from
                // the loader fails the test and is skipped.
                if (!conditionClazz.isInstance(condition)) continue;

                // A condition already satisfied by its stored count is left alone, so it stops
                // growing once cleared and sends no further titles or events.
                if (condition.isClear(playerQuest.getCount(conditionId))) continue;

                // The count is raised before showProceed and callProceedEvent so that the title
                // and the event both report the new value.
                playerQuest.addCount(conditionId, count);
                showProceed(rpgPlayer.toPlayer(), condition);
                callProceedEvent(rpgPlayer, conditionId, quest, playerQuest, condition);
            }
        }
    }

    /**
     * 퀘스트 이벤트 콜
     */
    private static void callProceedEvent(RPGPlayer rpgPlayer, String conditionId, Quest quest, PlayerQuest playerQuest,Condition condition) {
        // The event carries the player's count after the increment and the condition's target
        // count.
        QuestProceedEvent proceedEvent = new QuestProceedEvent(rpgPlayer, quest, playerQuest, playerQuest.getCount(conditionId), condition.getCount());
        Bukkit.getPluginManager().callEvent(proceedEvent);
    }

    /**
     * 플레이어의 퀘스트를 진행시킵니다.
     * @param rpgPlayer 플레이어
     * @param conditionClazz 조건
     * @param object 조건 비교값
     * @param count 카운팅
     */
    public static void proceed(RPGPlayer rpgPlayer, Class<?> conditionClazz,
                               String object, int count) {
        // Works like the other proceed overload, but first compares each condition's text with
        // object.
        PlayerQuest playerQuest = rpgPlayer.getPlayerQuest();

        for (Quest quest : playerQuest.getQuests()) {
            for (String conditionId : playerQuest.getConditions().get(quest.getName())) {
                Condition condition = ConditionLoader.getCondition(conditionId);

                if (!conditionClazz.isInstance(condition)) continue;

                if (condition.isClear(playerQuest.getCount(conditionId))) continue;

                // Stored condition text uses '&' colour codes; turning them into '§' lets it be
                // compared with object in its coloured form.
                String condition_string = condition.getString().replace("&", "§");

                // 비교값이 다르면 조건 문자열이 비어 있고 레벨 차이 제한에 걸리지 않을 때만 진행합니다
                if (!object.equals(condition_string)) {
                    if (!condition_string.isEmpty()) {
                        continue;
                    }
                    // For a hunt condition with empty text, NumberUtil.isDifference decides
                    // whether to skip, using the condition's range level, the monster's level and
                    // the player's level; getMobLevel gives -1 for an unknown name.
                    if (condition instanceof HuntCondition
                            && NumberUtil.isDifference(((HuntCondition) ConditionLoader.getCondition(conditionId)).getRangeLevel(),
                            getMobLevel(object), rpgPlayer.getLevel())) {
                        continue;
                    }
                }
                playerQuest.addCount(conditionId, count);
                showProceed(rpgPlayer.toPlayer(), condition);
                callProceedEvent(rpgPlayer, conditionId, quest, playerQuest, condition);
            }
        }
    }

    /**
     * 몹의 레벨을 가져옵니다
     * @param monster 몹 이름
     * @return 몹의 레벨, 찾을 수 없으면 -1
     */
    public static int getMobLevel(String monster) {
        // Converts '§' back to '&' before the lookups below, so that, for example, '§cSlime' is
        // looked up as '&cSlime'.
        monster = monster.replace("§", "&");

        // The PLAYER branch applies only when the text is exactly PLAYER and an online character
        // has that nickname; the level then comes from that character.
        if (monster.equals("PLAYER")
                && PlayerUtil.getPlayer((Object) monster) != null) {
            return Objects.requireNonNull(RPGPlayerLoader.getRPGPlayer((Object) monster)).getLevel();
        }

        if (MonsterLoader.getMap().containsKey(monster))
            return MonsterLoader.getMap().get(monster).getLevel();
        // -1 marks a name that matches neither the PLAYER case nor a loaded monster.
        return -1;
    }

    /**
     * 플레이어에게 조건 조건이 수행된 알림을 보냅니다.
     * @param player 플레이어
     * @param condition 조건
     */
    private static void showProceed(Player player, Condition condition) {
        // The condition's name picks the message constant: for example, HuntCondition becomes
        // HUNT. valueOf throws IllegalArgumentException if QuestMessage has no such constant.
        String conditionName = condition.getName().replace("Condition", "").toUpperCase();
        String conditionId = condition.getId();

        // The count is read again through the player's loader entry, not through the caller's
        // PlayerQuest.
        PlayerQuest playerQuest = RPGPlayerLoader.getRPGPlayer(player).getPlayerQuest();
        String string = condition.getString().replace("&", "§");

        QuestMessage message = QuestMessage.valueOf(conditionName);
        message.sendTitle(player, string,
                playerQuest.getCount(conditionId), condition.getCount());
    }

    /**
     * 대화 채팅을 보여줍니다.
     * @param inventory 인벤토리
     * @param itemStack 아이탬스택
     * @param message 대화
     */
    public static void showTalk(Inventory inventory, ItemStack itemStack, String message) {
        // Reveals the message one character per tick. For "Hi", the first run shows "H", the next
        // shows "Hi", and the third finds index at the end and cancels. Each run clears and
        // rewrites the item's lore and puts the item back into the DialogueMenu.slotCount slot. An
        // empty message cancels on the first run.
        char[] messagePack = message.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();

        new BukkitRunnable() {
            int index = 0;

            @Override
            public void run() {
                if (index >= messagePack.length) {
                    this.cancel();
                    return;
                }
                stringBuilder.append(messagePack[index]);
                ItemUtil.clearLore(itemStack);
                ItemUtil.addLore(itemStack, stringBuilder.toString());
                inventory.setItem(DialogueMenu.slotCount, itemStack);
               index += 1;
            }

        }.runTaskTimer(RPGSharpPlugin.getInstance(), 1, 1);
    }
}

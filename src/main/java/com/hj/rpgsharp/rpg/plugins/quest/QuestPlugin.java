/*
 * Sets up the quest module through the lifecycle hooks that the Plugin base class defines. It
 * starts a repeating asynchronous GiveItemCountTask, binds one command executor, and registers 25
 * event listeners with Bukkit. It copies the folder tree, the example condition, dialogue and
 * reward files, the message and GUI files, and a text file. readAll rebuilds the static registries
 * in a fixed order: conditions, then dialogues, rewards and quests, then four GUI configs. The
 * class keeps no state of its own; everything lives in static loaders, importers and GUI config
 * classes.
 */
package com.hj.rpgsharp.rpg.plugins.quest;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.quest.commands.QuestCommandExecutor;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.CharacterLoadQuestListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.DayClearListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.DialogueClickListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.NpcTalkListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.QuestAcceptListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.QuestWaiveListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.WeekClearListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners2.AreaEnterListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners2.AreaExitListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners2.GuildListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners2.ItemEquipListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners2.ItemUnequipListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners2.PartyCreateListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners2.PartyJoinListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners2.TalkListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.combo.ComboApplyListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.combo.DungeonCompleteListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.combo.DungeonJoinListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions.BlockBreakListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions.BlockPlaceListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions.ChatListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions.CommandListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions.GiveItemCountTask;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions.HuntListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions.NPCClickListener;
import com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions.ToggleSprintListener;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.ApplyComboCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.AreaEnterCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.AreaExitCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.BlockBreakCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.BlockPlaceCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.ChatCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.ClickNPCCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.CommandCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.DungeonCompleteCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.DungeonJoinCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.EquipCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.GiveItemCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.GuildJoinCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.HuntCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.PartyCreateCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.PartyJoinCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.TalkCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.ToggleSprintCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.UnequipCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.ConditionLoader;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers.ConditionLoader2;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers.DialogueImporter;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers.QuestImporter;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers.RewardImporter;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.gui.DialogueGuiConfig;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.gui.NpcQuestGuiConfig;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.gui.PlayerQuestGuiConfig;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.gui.TalkGuiConfig;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Has no fields, and every call it makes into the quest data is static, so two instances would
 * read and rebuild the same shared registries.
 */
public class QuestPlugin extends Plugin {

    @Override
    public void onEnable() {
        // The Bukkit scheduler runs this with a 20-tick delay and a 20-tick period. At the normal
        // 20 ticks per second, it first runs after about one second and then about once a second.
        // The asynchronous variant runs the task off the main server thread, so code inside
        // GiveItemCountTask must not depend on Bukkit calls that are limited to the main thread.
        new GiveItemCountTask().runTaskTimerAsynchronously(getPlugin(), 20, 20);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {
        // One shared QuestCommandExecutor instance handles every use of this command.
        getCommand("퀘스트").setExecutor(new QuestCommandExecutor());
    }

    @Override
    public void registerEvents() {
        // Each listener is created once and registered against the same JavaPlugin, so Bukkit
        // drops them all together when that plugin is disabled. Running this method a second time
        // would add a second copy of each listener, and every matching event would then be handled
        // twice.
        PluginManager pluginManager = Bukkit.getPluginManager();
        JavaPlugin javaPlugin = getPlugin();

        // The listeners come from four packages (listeners, listeners2, listeners.combo and
        // listeners.progress.conditions), and each class is registered exactly once in this plain
        // sequence.
        pluginManager.registerEvents(new QuestWaiveListener(), javaPlugin);
        pluginManager.registerEvents(new QuestAcceptListener(), javaPlugin);
        pluginManager.registerEvents(new NpcTalkListener(), javaPlugin);
        pluginManager.registerEvents(new DialogueClickListener(), javaPlugin);
        pluginManager.registerEvents(new CharacterLoadQuestListener(), javaPlugin);
        pluginManager.registerEvents(new DayClearListener(), javaPlugin);
        pluginManager.registerEvents(new WeekClearListener(), javaPlugin);
        pluginManager.registerEvents(new HuntListener(), javaPlugin);
        pluginManager.registerEvents(new CommandListener(), javaPlugin);
        pluginManager.registerEvents(new ChatListener(), javaPlugin);
        pluginManager.registerEvents(new AreaEnterListener(), javaPlugin);
        pluginManager.registerEvents(new AreaExitListener(), javaPlugin);
        pluginManager.registerEvents(new ItemEquipListener(), javaPlugin);
        pluginManager.registerEvents(new ItemUnequipListener(), javaPlugin);
        pluginManager.registerEvents(new GuildListener(), javaPlugin);
        pluginManager.registerEvents(new PartyCreateListener(), javaPlugin);
        pluginManager.registerEvents(new PartyJoinListener(), javaPlugin);
        pluginManager.registerEvents(new TalkListener(), javaPlugin);
        pluginManager.registerEvents(new ComboApplyListener(), javaPlugin);
        pluginManager.registerEvents(new DungeonCompleteListener(), javaPlugin);
        pluginManager.registerEvents(new DungeonJoinListener(), javaPlugin);
        pluginManager.registerEvents(new BlockBreakListener(), javaPlugin);
        pluginManager.registerEvents(new BlockPlaceListener(), javaPlugin);
        pluginManager.registerEvents(new NPCClickListener(), javaPlugin);
        pluginManager.registerEvents(new ToggleSprintListener(), javaPlugin);
    }

    @Override
    public void saveResourceFiles() {
        // Folders are saved parent before child, starting from Quest/ and going down to each
        // Setting subfolder, and all of them come before any file that sits inside them.
        saveResourceFile("Quest/");
        saveResourceFile("Quest/Quests/");
        saveResourceFile("Quest/Setting/");
        saveResourceFile("Quest/Setting/Conditions/");
        saveResourceFile("Quest/Setting/Dialogues/");
        saveResourceFile("Quest/Setting/Rewards/");

        // Example content goes through saveResourceExample, while folders and the working config
        // files use saveResourceFile; this method does not show how the two helpers differ.
        saveResourceExample("Quest/Quests/example_튜토리얼1.json");
        saveResourceExample("Quest/Quests/example_튜토리얼2.json");

        // There is one example for each condition folder. The 19 folder names match the 19
        // condition classes that registerConditions loads, in a different order. When adding a
        // condition type, keep this list and that method in step.
        saveResourceExample("Quest/Setting/Conditions/AreaEnter/example_area_enter.json");
        saveResourceExample("Quest/Setting/Conditions/AreaExit/example_area_exit.json");
        saveResourceExample("Quest/Setting/Conditions/Chat/example_튜토리얼1_채팅하기.json");
        saveResourceExample("Quest/Setting/Conditions/Command/example_command.json");
        saveResourceExample("Quest/Setting/Conditions/Equip/example_equip.json");
        saveResourceExample("Quest/Setting/Conditions/GiveItem/example_give_item.json");
        saveResourceExample("Quest/Setting/Conditions/GuildJoin/example_guild_join.json");
        saveResourceExample("Quest/Setting/Conditions/Hunt/example_튜토리얼2_사냥.json");
        saveResourceExample("Quest/Setting/Conditions/PartyCreate/example_party_create.json");
        saveResourceExample("Quest/Setting/Conditions/PartyJoin/example_party_join.json");
        saveResourceExample("Quest/Setting/Conditions/Talk/example_talk.json");
        saveResourceExample("Quest/Setting/Conditions/Unequip/example_unequip.json");
        saveResourceExample("Quest/Setting/Conditions/DungeonComplete/example_파티던전_클리어하기.json");
        saveResourceExample("Quest/Setting/Conditions/DungeonJoin/example_파티던전_입장하기.json");
        saveResourceExample("Quest/Setting/Conditions/ClickNPC/example_npc_클릭하기.json");
        saveResourceExample("Quest/Setting/Conditions/BlockBreak/example_블럭_부수기.json");
        saveResourceExample("Quest/Setting/Conditions/BlockPlace/example_블럭_설치하기.json");
        saveResourceExample("Quest/Setting/Conditions/ToggleSprint/example_대쉬하기.json");
        saveResourceExample("Quest/Setting/Conditions/ApplyCombo/example_세트효과_적용하기.json");

        // Each dialogue example name starts with the name of one of the two quest examples above,
        // with two dialogues per quest. The reward examples below follow the same prefix with one
        // file per quest.
        saveResourceExample("Quest/Setting/Dialogues/example_튜토리얼1.json");
        saveResourceExample("Quest/Setting/Dialogues/example_튜토리얼1_완료대화.json");
        saveResourceExample("Quest/Setting/Dialogues/example_튜토리얼2.json");
        saveResourceExample("Quest/Setting/Dialogues/example_튜토리얼2_완료대화.json");

        saveResourceExample("Quest/Setting/Rewards/example_튜토리얼1_보상.json");
        saveResourceExample("Quest/Setting/Rewards/example_튜토리얼2_보상.json");

        saveResourceFile("Quest/messages.json");

        saveResourceFile("Quest/DialogueGUI.json");
        saveResourceFile("Quest/PlayerQuestGUI.json");

        saveResourceFile("Quest/NPCQuestGUI.json");
        saveResourceFile("Quest/TalkGUI.json");

        // This is the only call that passes an extra true argument; what that flag changes is
        // defined by saveResourceFile in the Plugin base class.
        saveResourceFile("Quest/퀘스트 설명서.txt", true);
    }

    @Override
    public void readAll() {
        // Conditions are rebuilt first, before any importer runs, so every importer below runs
        // after the condition registry has been cleared and refilled.
        registerConditions();

        // Dialogues and rewards are imported before quests. If this order changes, check whether
        // QuestImporter reads anything the other two importers produce, because it is the one that
        // runs after them.
        DialogueImporter.loadDialogues();
        RewardImporter.loadRewards();
        QuestImporter.loadQuests();

        // The four GUI configs load only after all quest data has been imported; nothing shown
        // here makes one GUI load depend on another.
        NpcQuestGuiConfig.loadNpcQuestGui();
        TalkGuiConfig.loadTalkGui();
        DialogueGuiConfig.loadDialogueGui();
        PlayerQuestGuiConfig.loadPlayerQuestGui();
    }

    /**
     * Rebuilds the shared condition registry from scratch. It clears the registry, then runs one
     * ConditionLoader2 for each condition class and merges each result into ConditionLoader. A
     * class left off this list has no entries after a reload, even if its folder and files exist.
     */
    private void registerConditions() {
        // Emptying the shared registry first means a repeated readAll starts from nothing. Without
        // this step, conditions from an earlier load, including those whose files have since been
        // deleted, would stay alongside the new ones.
        ConditionLoader.getConditions().clear();
        // Each line binds a ConditionLoader2 to one condition class, loads that type's conditions,
        // and hands them to ConditionLoader.put. What happens when two types produce the same key
        // is decided inside put, not here.
        ConditionLoader.put(new ConditionLoader2(HuntCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(CommandCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(ChatCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(AreaEnterCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(AreaExitCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(EquipCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(UnequipCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(GuildJoinCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(PartyCreateCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(PartyJoinCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(TalkCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(GiveItemCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(ApplyComboCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(DungeonCompleteCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(DungeonJoinCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(ClickNPCCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(BlockPlaceCondition.class).loadConditions());
        ConditionLoader.put(new ConditionLoader2(BlockBreakCondition.class).loadConditions());
        // This is the last of 19 condition types, matching the 19 example condition folders in
        // saveResourceFiles and the 19 condition classes imported at the top.
        ConditionLoader.put(new ConditionLoader2(ToggleSprintCondition.class).loadConditions());
    }

}

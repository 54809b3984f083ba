/*
 * Follows a character's life on one server shared by the class: creation through clicks on the
 * create button (16), the job (11), an anvil name and the confirm slot (2), then storage under
 * Info/Characters/<uuid>/<name>.json. Selecting a character renames the player to it, so later
 * lines use the character's name. A local Mojang profile server that knows "Notch" is set up
 * first, so that name counts as taken.
 */
package com.hj.rpgsharp.rpg.plugins.character;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGPlayerAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import rpgsharp.stub.MojangProfileServer;

import java.io.File;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CharacterTest {
    static TestServer s;

    @BeforeAll
    static void start() throws Exception {
        // The property must be set before TestServer.get starts the plugin, which reads the
        // profile URL.
        System.setProperty("rpgsharp.mojangProfileUrl", new MojangProfileServer(0, List.of("Notch")).getProfileUrl());
        s = TestServer.get();
    }

    @Test
    void createSelectAndRestoreAfterRejoin() {
        assertTrue(s.run("join Steve").contains("[Steve] [open] 캐릭터 선택"));
        assertTrue(s.run("click Steve 16", "click Steve 11").contains("[Steve] [open] 선택 된 직업 : 전사"));
        s.run("anvil Steve Steve", "click Steve 2", "close Steve");
        String uuid = s.player("Steve").getUniqueId().toString();
        // The character file exists as soon as the character is created.
        assertTrue(new File(s.dataFolder, "Info/Characters/" + uuid + "/Steve.json").exists());

        s.run("give Steve DIAMOND 5", "move Steve world 10 70 20", "quit Steve");
        // The five ticks let the saved character load after the rejoin.
        assertTrue(s.run("join Steve", "wait 5").contains("[Steve] Steve 캐릭터로 접속했습니다."));
        assertTrue(s.player("Steve").getInventory().contains(org.bukkit.Material.DIAMOND, 5));
        // The saved position is restored as well as the items.
        assertEquals(10, s.player("Steve").getLocation().getX());

        String select = s.run("Steve: /캐릭터", "show Steve");
        assertTrue(select.contains("IRON_SWORD x1 \"Steve\" lore=직업 : 전사 | 레벨 : 1"));
        // Opening the selection menu stores the inventory away, so the diamonds leave the player.
        assertFalse(s.player("Steve").getInventory().contains(org.bukkit.Material.DIAMOND));
        // Clicking the character in slot 10 selects it again and brings the stored items back.
        assertTrue(s.run("click Steve 10").contains("Steve 캐릭터로 접속했습니다."));
        assertTrue(s.player("Steve").getInventory().contains(org.bukkit.Material.DIAMOND, 5));
    }

    @Test
    void nameRulesInTheAnvil() throws Exception {
        s.run("join Alex", "click Alex 16", "click Alex 11");
        // Each refused name leaves a name tag in slot 0 carrying the reason: too short, a reserved
        // name, and characters other than English letters and digits.
        assertTrue(s.run("anvil Alex ab", "click Alex 2", "show Alex").contains("0: NAME_TAG x1 \"이름이 너무 짧습니다.\""));
        assertTrue(s.run("anvil Alex admin", "click Alex 2", "show Alex").contains("\"사용할 수 없는 이름입니다.\""));
        assertTrue(s.run("anvil Alex 한글이름", "click Alex 2", "show Alex").contains("\"영문,숫자만 가능합니다.\""));
        s.run("anvil Alex Notch", "click Alex 2");
        // The Mojang lookup runs off the main thread, so the taken-name result is awaited.
        s.waitFor(() -> s.run("show Alex").contains("\"사용중인 이름입니다.\""));
        assertTrue(s.run("show Alex").contains("\"사용중인 이름입니다.\""));
        assertFalse(CharacterLoader.exists("Notch"));
        s.run("anvil Alex Hero", "click Alex 2");
        s.waitFor(() -> CharacterLoader.exists("Hero"));
        // The lookup by the lower-case name still finds the new character, and the player is now
        // called Hero.
        assertEquals(s.player("Hero").getUniqueId().toString(), CharacterLoader.getUUID("hero")); // the player now goes by the character's name
    }

    @Test
    void secondCharacterAndRenameThroughTheApi() throws Exception {
        s.newCharacter("Bob");
        s.run("Bob: /캐릭터", "click Bob 16", "click Bob 11", "anvil Bob Bobby", "click Bob 2");
        // A second character from the selection menu; selecting it renames the player to Bobby.
        s.waitFor(() -> CharacterLoader.exists("Bobby"));
        String select = s.run("close Bobby", "Bobby: /캐릭터", "show Bobby");
        assertTrue(select.contains("\"Bob\" lore=") && select.contains("\"Bobby\" lore="));
        RPGSharpAPI.getRPGUserAPI().getRPGUser(s.player("Bobby")).setMaxCharacterSize(2);
        // With the limit lowered to 2 and two characters existing, the create button is refused.
        assertTrue(s.run("click Bobby 16").contains("[Bob] 더 이상 캐릭터를 만들 수 없습니다."));
        s.run("click Bobby 11"); // one of the two: the one selected is renamed

        RPGPlayerAPI api = RPGSharpAPI.getRPGPlayerAPI();
        RPGPlayer character = api.getRPGPlayer(s.player("Bobby"));
        String old = character.getNickname(), folder = "Info/Characters/" + character.getUUID() + "/";
        assertFalse(character.setNickname("Notch", false));
        // The refused rename sends the taken-name message to the player.
        assertTrue(s.player("Bobby").received.contains("§c사용중인 이름입니다."));
        assertTrue(character.setNickname("Robert", true));
        api.writeRPGPlayer(character);
        // The name index changes at once, before anything is written.
        assertTrue(CharacterLoader.exists("Robert") && !CharacterLoader.exists(old));
        s.waitFor(() -> new File(s.dataFolder, folder + "Robert.json").exists()); // written off the main thread
        assertTrue(new File(s.dataFolder, folder + "Robert.json").exists());
        assertFalse(new File(s.dataFolder, folder + old + ".json").exists());
        s.run("wait 10"); // the character chest follows the name 10 ticks later
        String chests = "Chest/" + character.getUUID() + "/Character/";
        // The chest file moves to the new name and the old one is gone.
        assertTrue(new File(s.dataFolder, chests + "Robert.json").exists() && !new File(s.dataFolder, chests + old + ".json").exists());
    }

    @Test
    void renamedCharacterIsSelectedOnRejoinWithItsInventoryAndChest() {
        s.newCharacter("Carl");
        s.run("give Carl DIAMOND 2", "give Carl EMERALD 3");
        assertTrue(RPGSharpAPI.getRPGPlayerAPI().getRPGPlayer(s.player("Carl")).setNickname("Charles", false));
        // The wait lets the chest follow the rename; in the chest menu the shift-click at slot 82
        // moves the emeralds into the chest.
        s.run("wait 10", "Carl: /창고", "click Carl 15", "click Carl 82 SHIFT_LEFT", "close Carl", "quit Carl");
        // Rejoining under the account name selects the renamed character.
        assertTrue(s.run("join Carl", "wait 5").contains("[Carl] Charles 캐릭터로 접속했습니다."));
        assertTrue(s.player("Charles").getInventory().contains(org.bukkit.Material.DIAMOND, 2));
        // The emeralds moved earlier are found in the chest under the new name.
        assertTrue(s.run("Charles: /창고", "click Charles 15", "show Charles").contains("]   0: EMERALD x3"));
    }
}

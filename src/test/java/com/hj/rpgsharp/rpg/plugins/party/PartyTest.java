/*
 * Tests parties on a test server seeded with one mob file: creation, invites, joining from the
 * public list, level and member limits, the settings and info windows, kicks, leaving, chat and
 * shared kill exp. Players act through /파티 commands and clicks. joinFromList() opens the public
 * list and clicks the entry whose display name is exactly "<leader> 님의 파티". Results are read from
 * chat output and from the party or player objects.
 */
package com.hj.rpgsharp.rpg.plugins.party;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

/** /파티: create, invite, accept/decline, public list, level limit, member limit, settings, kick, leave, info, chat, exp share. */
class PartyTest {
    /**
     * A mob that gives exactly 100 exp (exp and maxExp are both 100), pays 10 money and drops
     * nothing. Its name "&a슬라임" matches the "§a슬라임" that the exp test spawns.
     */
    final TestServer s = TestServer.get(dir -> {
        File mob = new File(dir, "Monster/Mobs/슬라임.json");
        mob.getParentFile().mkdirs();
        try {
            Files.writeString(mob.toPath(), "{\"name\":\"&a슬라임\",\"level\":1,\"money\":10,\"exp\":100,\"maxExp\":100,\"drops\":[]}");
        } catch (IOException e) { throw new UncheckedIOException(e); }
    });

    /** Clicks the entry "<leader> 님의 파티" of the open public party list. */
    String joinFromList(String player, String leader) {
        s.run(player + ": /파티 목록");
        Inventory list = s.player(player).getOpenInventory().getTopInventory();
        // Only the first 36 slots of the list are searched.
        for (int slot = 0; slot < 36; slot++)
            if (list.getItem(slot) != null && list.getItem(slot).getItemMeta().getDisplayName().equals(leader + " 님의 파티"))
                return s.run("click " + player + " " + slot);
        // fail() always throws; the return only satisfies the compiler.
        return fail(leader + "'s party is not listed");
    }

    @Test
    void createInviteAcceptAndDecline() {
        s.newCharacter("Pone"); s.newCharacter("Ptwo"); s.newCharacter("Pthree");
        String out = s.run("Pone: /파티 생성 공개 1 즐거운 파티", "Pone: /파티 초대 Ptwo", "Ptwo: /파티 수락", "Pone: /파티 초대 Pthree", "Pthree: /파티 거절");
        assertTrue(out.contains("[Pone] 파티를 생성했습니다.") && out.contains("[Ptwo] Pone 님이 파티에 초대했습니다."), out);
        assertTrue(out.contains("[Pone] Ptwo 님이 파티에 참여했습니다.") && out.contains("[Pthree] 파티 초대를 거절했습니다.")
                && out.contains("[Pone] Pthree 님이 파티 초대를 거절했습니다."), out);
        // Pthree declined, so only the leader and Ptwo are members.
        assertEquals(2, PlayerPartyLoader.getParty(s.player("Pone")).getMembers().size());
        // The list entry shows the description, the member count of 2 and the level limit of 1.
        assertTrue(s.run("Pthree: /파티 목록", "show Pthree").contains("\"Pone 님의 파티\" lore=즐거운 파티 | 인원 : 2 | 레벨 제한 : 1"));
    }

    @Test
    void joinFromPublicListOnlyAtTheLevelLimit() {
        s.newCharacter("Lhigh"); s.newCharacter("Llow"); s.newCharacter("Lnew");
        s.run("Lhigh: /파티 생성 공개 5 고수만", "Llow: /파티 생성 공개 1 누구나");
        // Fresh characters are level 1, which is below Lhigh's limit of 5.
        assertTrue(joinFromList("Lnew", "Lhigh").contains("[Lnew] 레벨이 부족하여 참여할 수 없습니다."));
        String out = joinFromList("Lnew", "Llow");
        assertTrue(out.contains("[Llow] Lnew 님이 파티에 참여했습니다.") && out.contains("[Lnew] Llow 님의 파티에 참여했습니다."), out);
    }

    @Test
    void memberLimitRefusesAcceptAndListJoin() {
        s.newCharacter("Mone"); s.newCharacter("Mtwo"); s.newCharacter("Mthree"); s.newCharacter("Mfour"); s.newCharacter("Mfive");
        s.run("Mone: /파티 생성 공개 1 x", "Mone: /파티 초대 Mtwo", "Mtwo: /파티 수락", "Mone: /파티 초대 Mthree", "Mthree: /파티 수락",
                "Mone: /파티 초대 Mfour", "Mfour: /파티 수락", "Mone: /파티 초대 Mfive"); // config.json 파티.최대 인원: 4
        // The party already has 4 members, so accepting the invite sent beforehand is refused.
        assertTrue(s.run("Mfive: /파티 수락").contains("[Mfive] 참여할 수 없는 파티입니다."));
        assertTrue(joinFromList("Mfive", "Mone").contains("[Mfive] 참여할 수 없는 파티입니다."));
        assertEquals(4, PlayerPartyLoader.getParty(s.player("Mone")).getMembers().size());
    }

    @Test
    void leaderSettingsMenu() {
        s.newCharacter("Sone"); s.newCharacter("Stwo");
        // Settings need both a party and leadership.
        assertTrue(s.run("Stwo: /파티 설정").contains("[Stwo] 파티에 참여하고 있지 않습니다."));
        s.run("Sone: /파티 생성 공개 1 x", "Sone: /파티 초대 Stwo", "Stwo: /파티 수락");
        assertTrue(s.run("Stwo: /파티 설정").contains("[Stwo] 파티장만 사용할 수 있습니다."));
        // Each click on slot 6 raises the level limit by one, 1 + 2 = 3, and slot 4 switches the
        // party from public to private.
        s.run("Sone: /파티 설정", "click Sone 6", "click Sone 6", "click Sone 4", "close Sone");
        Party party = PlayerPartyLoader.getParty(s.player("Sone"));
        assertTrue(party.getLevelLimit() == 3 && !party.isPublic());
        // A private party is not shown in the public list.
        assertFalse(s.run("Stwo: /파티 목록", "show Stwo", "close Stwo").contains("Sone 님의 파티"));
    }

    @Test
    void infoWindowClicksAreCancelledAndPage() {
        s.newCharacter("Ione");
        // The click on slot 0 is cancelled, so the cursor stays empty. Slot 14 moves to page 2,
        // where slot 13 shows the page number and Ione's own entry from page 1 is gone.
        String out = s.run("Ione: /파티 생성 비공개 1 x", "Ione: /파티 정보", "click Ione 0", "click Ione 14", "show Ione");
        assertTrue(out.contains("cursor -") && out.contains("13: PAPER x1 \"페이지\" lore=2") && !out.contains("\"Ione\" lore="), out);
        // Slot 12 goes back to page 1, where the leader is in slot 0.
        assertTrue(s.run("click Ione 12", "show Ione", "close Ione").contains("0: IRON_SWORD x1 \"Ione\" lore="));
    }

    @Test
    void kickLeaveHandOverInfoAndChat() {
        s.newCharacter("Kone"); s.newCharacter("Ktwo"); s.newCharacter("Kthree"); s.newCharacter("Kout");
        s.run("Kone: /파티 생성 비공개 1 x", "Kone: /파티 초대 Ktwo", "Ktwo: /파티 수락", "Kone: /파티 초대 Kthree", "Kthree: /파티 수락");
        // The entries are in join order: Kone in 0, Ktwo in 1, Kthree in 2.
        assertTrue(s.run("Ktwo: /파티 정보", "show Ktwo").contains("2: IRON_SWORD x1 \"Kthree\" lore=레벨 : 1 | 직업 : 전사 | 길드 : 없음"));
        String out = s.run("Ktwo: /파티 채팅", "Ktwo: 안녕 파티");
        assertTrue(out.contains("[Ktwo] 파티 채팅이 활성화 되었습니다.") && out.contains("[Kthree] [파티] Ktwo : 안녕 파티"), out);
        // Kout is not in the party and receives nothing.
        assertFalse(out.contains("[Kout]"), out);
        out = s.run("Kone: /파티 추방 Ktwo");
        assertTrue(out.contains("[Kthree] Ktwo 님이 파티에서 추방되었습니다.") && out.contains("[Ktwo] 파티에서 추방되었습니다."), out);
        out = s.run("Kone: /파티 탈퇴");
        // With Ktwo kicked, Kthree is the only member left and becomes leader.
        assertTrue(out.contains("[Kone] 파티에서 탈퇴했습니다.") && out.contains("[Kthree] 파티장이 Kthree 님으로 변경되었습니다."), out);
        // The new leader can invite the old one back.
        assertTrue(s.run("Kthree: /파티 초대 Kone").contains("[Kthree] Kone 님을 파티에 초대했습니다."));
    }

    @Test
    void refusals() {
        s.newCharacter("Rone"); s.newCharacter("Rtwo"); s.newCharacter("Rthree");
        assertTrue(s.run("Rone: /파티 초대 Rtwo").contains("[Rone] 파티에 참여하고 있지 않습니다."));
        assertTrue(s.run("Rtwo: /파티 수락").contains("[Rtwo] 받은 파티 초대가 없습니다."));
        // A non-numeric level limit is refused.
        assertTrue(s.run("Rone: /파티 생성 공개 하나 x").contains("[Rone] 레벨 제한은 숫자로 입력해 주세요."));
        s.run("Rone: /파티 생성 비공개 1 x", "Rone: /파티 초대 Rtwo", "Rtwo: /파티 수락");
        // Each command fails in its own way: Rone is already in a party, Rtwo is not leader, Rone
        // tries to kick themself, and Rthree is not a member.
        String out = s.run("Rone: /파티 생성 공개 1 x", "Rtwo: /파티 초대 Rthree", "Rone: /파티 추방 Rone", "Rone: /파티 추방 Rthree", "Rone: /파티 초대 Rtwo");
        for (String msg : new String[]{"[Rone] 이미 파티에 참여하고 있습니다.", "[Rtwo] 파티장만 사용할 수 있습니다.", "[Rone] 자기 자신은 추방할 수 없습니다.",
                "[Rone] 파티원이 아닙니다."})
            assertTrue(out.contains(msg), msg + "\n" + out);
        // Without an answer within the wait, the invite is declined automatically, and both sides
        // are told.
        out = s.run("Rone: /파티 초대 Rthree", "wait 230");
        assertTrue(out.contains("[Rthree] 파티 초대를 거절하였습니다.") && out.contains("[Rone] Rthree님께서 거절하였습니다."), out);
    }

    @Test
    void killExpIsSharedLessFivePercentPerMember() {
        s.newCharacter("Eone"); s.newCharacter("Etwo");
        s.run("Eone: /파티 생성 비공개 1 x", "Eone: /파티 초대 Etwo", "Etwo: /파티 수락");
        String id = s.run("spawn ZOMBIE §a슬라임").replaceAll("(?s).*id (\\d+).*", "$1");
        // Sends a fixed 25 hits rather than looping until the mob dies.
        s.run(Collections.nCopies(25, "hit Eone " + id).toArray(new String[0]));
        // The share is reduced by 5% per member, so with two members 100 × (1 − 0.10) = 90. Each
        // member gets the full 90; it is not split between them.
        assertEquals(90.0, RPGPlayerLoader.getRPGPlayer(s.player("Etwo")).getExp());
        assertEquals(90.0, RPGPlayerLoader.getRPGPlayer(s.player("Eone")).getExp());
    }
}

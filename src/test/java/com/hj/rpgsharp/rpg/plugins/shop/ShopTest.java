/*
 * Tests the shop plugin's admin commands (create, add a slot, set buy and sell prices, rename,
 * delete) and trading in an opened shop. It checks both the chat messages and the saved JSON under
 * Shop/Shops. The second case checks that a shift-click buy charges only for as many items as fit
 * in the buyer's inventory.
 */
package com.hj.rpgsharp.rpg.plugins.shop;

import com.hj.rpgsharp.TestServer;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ShopTest {
    @Test
    void createStockBuySellAndDelete() throws Exception {
        TestServer s = TestServer.get();
        s.newCharacter("alice");
        s.newCharacter("bob");
        String out = s.run("op alice", "give alice DIAMOND 1", "eco alice 150", "alice: /상점 생성 광물 6", "alice: /상점 추가 광물 10",
                "alice: /상점 구매가격 광물 10 100", "alice: /상점 판매가격 광물 10 40", "alice: /상점 이름설정 광물 &b광물상점", "bob: /상점 생성 몰래 6");
        assertTrue(out.contains("[alice] 광물 상점이 생성되었습니다") && out.contains("[alice] 판매가격이 40으로 설정되었습니다."), out);
        assertTrue(s.read("Shop/Shops/광물.json").contains("\"buyPrice\": 100"));
        assertFalse(new File(s.dataFolder, "Shop/Shops/몰래.json").exists()); // only ops create shops
        // left click buys, right click sells; the money goes through the Vault economy
        out = s.run("alice: /상점 열기 광물", "click alice 10", "click alice 10", "click alice 10 RIGHT", "click alice 10 RIGHT",
                "click alice 10 RIGHT", "eco alice 0", "close alice");
        assertTrue(out.contains("[alice] [open] 광물상점 (54)") && out.contains("[alice] 광물 상점에서 diamond을(를) 100 원에 구매했습니다."), out);
        assertTrue(out.contains("[alice] 돈이 부족합니다. (필요 금액 : 100 원)") && out.contains("[alice] 광물 상점에서 diamond을(를) 40 원에 판매했습니다."), out);
        assertTrue(out.contains("[alice] 판매할 diamond이(가) 부족합니다.") && out.contains("alice balance 130.0"), out);
        assertFalse(s.player("alice").getInventory().contains(Material.DIAMOND));
        out = s.run("alice: /상점 삭제 광물", "alice: /상점 열기 광물");
        assertTrue(out.contains("[alice] 광물 상점이 삭제되었습니다.") && !out.contains("[open]"), out);
        assertFalse(new File(s.dataFolder, "Shop/Shops/광물.json").exists());
    }

    @Test
    void shiftBuyChargesOnlyWhatFits() {
        TestServer s = TestServer.get();
        s.newCharacter("carl");
        s.run("op carl", "give carl IRON_SWORD 1", "carl: /상점 생성 무기 6", "carl: /상점 추가 무기 0", "carl: /상점 구매가격 무기 0 10",
                "give carl STONE 2112", "eco carl 1000");   // the sword and 33 stacks of stone: two slots left
        // Swords do not stack, so two fit in the two free slots and the charge is 2 × 10 = 20,
        // leaving 980 of 1000.
        String out = s.run("carl: /상점 열기 무기", "click carl 0 SHIFT_LEFT", "eco carl 0", "close carl");
        assertTrue(out.contains("을(를) 20 원에 구매했습니다.") && out.contains("carl balance 980.0"), out);
    }
}

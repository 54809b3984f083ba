/*
 * Checks that a skill bound to an item's right-click casts its spell and then enforces its
 * cooldown. Setup writes a skill file for the example sword's data code, naming the spell 베기 with
 * cooldown 5. A spell of that name is registered that only sends a message to the caster.
 */
package com.hj.rpgsharp.rpg.plugins.skill;

import com.hj.rpgsharp.TestServer;
import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.Spell;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SkillTest {
    @Test
    void castFromHeldItemWithCooldown() {
        TestServer s = TestServer.get(folder -> {
            TestServer.copyExample(folder, "RpgItem/Items/examples/example_초심자의 검.json");
            TestServer.copyExample(folder, "Skill/version.json"); // files in the current format
            TestServer.writeFile(folder, "Skill/Skills/초심자의 검.json", "{\"dataCode\":\"초심자의 검\",\"attributes\":{\"RIGHT\":"
                    + "{\"skillName\":\"베기\",\"skillViewName\":\"&f초심자의 베기\",\"damage\":10,\"cooldown\":5,\"stats\":[\"힘\"]}}}");
        });
        MagicSpells.register(new Spell("베기", caster -> caster.sendMessage("베기 시전")));
        s.newCharacter("alice");
        String out = s.run("/커스텀아이템 지급 alice 초심자의 검", "use alice", "use alice");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of casts. Two uses give one cast, because the second hits the cooldown and is
        // reported on the action bar.
        assertEquals(1, out.split("\\[alice] 베기 시전", -1).length - 1, out);
        assertTrue(out.contains("[alice] [actionbar] 초심자의 베기 재사용 대기 시간 : "), out);
    }
}

package com.hj.rpgsharp;

import com.hj.rpgsharp.rpg.plugins.character.config.LicenseChecker;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The licence check refuses when no licence server answered: its attempts used up, it disables the plugin. */
class LicenceTest {
    @Test
    void checkWithAttemptsUsedUpDisablesThePlugin() throws Exception {
        TestServer s = TestServer.get();
        Field attempts = LicenseChecker.class.getDeclaredField("attempts");
        attempts.setAccessible(true);
        // A static field, hence the null target. A value of 1000 makes the check treat its
        // attempts as used up.
        attempts.set(null, 1000);
        assertTrue(s.plugin.isEnabled());
        LicenseChecker.checkLicense();
        // The plugin is disabled on a later tick, not during checkLicense().
        s.run("wait 3");
        assertFalse(s.plugin.isEnabled());
    }
}

// Stand-in for MythicMobs (io.lumine.mythic): whatever casts a skill (a mob or a player).
package io.lumine.mythic.api.skills;

import io.lumine.mythic.api.adapters.AbstractEntity;

public interface SkillCaster {
    AbstractEntity getEntity();
}

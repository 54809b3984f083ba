/*
 * Quest requirement with no target, so getString returns an empty string. It is cleared once the
 * player's count meets the required count.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class GuildJoinCondition extends Condition {
    private int count;
    
    @Override
    public boolean isClear(final int playerCount) {
        return count <= playerCount;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getString() {
        return "";
    }

	@Override
	public String getName() {
		return "GuildCreateCondition";
	}
}

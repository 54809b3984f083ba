/*
 * Quest requirement naming a dungeon in dungeonName. isClear holds when the player's count is
 * equal to or above the required count.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class DungeonJoinCondition extends Condition {
    private String dungeonName;
    private int count;

    @Override
    public boolean isClear(int playerCount) {
        return count <= playerCount;
    }

    @Override
    public int getCount() {
        return count;
    }

	@Override
	public String getString() {
		return dungeonName;
	}

	@Override
	public String getName() {
		return "DungeonJoinCondition";
	}

}

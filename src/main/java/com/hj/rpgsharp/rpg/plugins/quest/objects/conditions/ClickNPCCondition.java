/*
 * Quest requirement whose string is the name field inherited from Condition. It is cleared when
 * the player's count meets count.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class ClickNPCCondition extends Condition {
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
		return name;
	}

	@Override
	public String getName() {
		return "ClickNPCCondition";
	}
}

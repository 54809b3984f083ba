/*
 * Quest requirement naming a hunt target, with an extra rangeLevel that getRangeLevel returns. It
 * is cleared when the player's count reaches count.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class HuntCondition extends Condition {
    protected String hunt;
    protected int count;
    protected int rangeLevel;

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
		return hunt;
	}

    public int getRangeLevel() {
        return rangeLevel;
    }

	@Override
	public String getName() {
		return "HuntCondition";
	}
}

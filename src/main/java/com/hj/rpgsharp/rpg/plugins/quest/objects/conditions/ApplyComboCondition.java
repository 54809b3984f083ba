/*
 * Quest requirement tied to a combo named by comboName. isClear holds once the player's count
 * reaches count: a count of 3 is met at 3 but not at 2.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class ApplyComboCondition extends Condition {
    private String comboName;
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
        return this.comboName;
    }

	@Override
	public String getName() {
		return "ApplyComboCondition";
	}

}

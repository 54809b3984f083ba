/*
 * Quest requirement tied to an area id, which getString returns. isClear is true once the player's
 * count reaches the required count.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class AreaExitCondition extends Condition {
    private String areaId;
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
        return this.areaId;
    }

	@Override
	public String getName() {
		return "AreaExitCondition";
	}

}

/*
 * Quest requirement naming a material in materialName. isClear compares the player's count with
 * count, inclusive, so 4 of 5 is not yet clear.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class BlockPlaceCondition extends Condition {
    private String materialName;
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
		return materialName;
    }

	@Override
	public String getName() {
		return "BlockPlaceCondition";
	}


}

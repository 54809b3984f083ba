/*
 * Quest requirement whose string is a command text. isClear checks whether the player's count has
 * reached the required count, inclusive.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class CommandCondition extends Condition {
    private String command;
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
        return command;
    }


	@Override
	public String getName() {
		return "CommandCondition";
	}
}

/*
 * Quest requirement whose string is a message text. It is cleared once the player's count is at
 * least the configured count.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class ChatCondition extends Condition {
    private String message;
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
		return message;
	}

	@Override
	public String getName() {
		return "ChatCondition";
	}
}

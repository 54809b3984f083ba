/*
 * Quest requirement naming an NPC and a list of talk lines. Its count is fixed at 1, so a single
 * recorded talk clears it.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

import java.util.List;

public class TalkCondition extends Condition {
    private String npc;
    private List<String> talks;
    private final int count = 1;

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
		return npc;
    }
    
    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getTalks(){
        return this.talks;
    }
    
	@Override
	public String getName() {
		return "TalkCondition";
	}
}

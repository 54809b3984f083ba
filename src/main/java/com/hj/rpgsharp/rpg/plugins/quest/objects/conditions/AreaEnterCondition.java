/*
 * Quest requirement tied to an area id, which both getAreaId and getString return. It is cleared
 * when the player's stored count is at least count.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public class AreaEnterCondition extends Condition{
    private String areaId;
    private int count;

    @Override
    public boolean isClear(int playerCount){
        return count <= playerCount;
    }

    @Override
    public int getCount(){
        return count;
    }

    public String getAreaId(){
        return areaId;
    }

	@Override
	public String getString() {
		return areaId;
	}

	@Override
	public String getName() {
		return "AreaEnterCondition";
	}

}

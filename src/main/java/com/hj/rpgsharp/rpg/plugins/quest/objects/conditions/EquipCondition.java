/*
 * Quest requirement naming an item data code. It is cleared when the player's count reaches count.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

public class EquipCondition extends Condition {
    private int count;
    private String dataCode;

    @Override
    public boolean isClear(int playerCount) {
        return count <= playerCount;
    }

    @Override
    public int getCount() {
        return count;
    }

    public String getDataCode() {
        return this.dataCode;
    }


    /**
     * Throws a RuntimeException when RPGItemLoader does not know the code, instead of returning a
     * placeholder label.
     */
    @Override
    public String getString() {
		if(!RPGItemLoader.containsKey(dataCode)) {
            throw new RuntimeException("존재하지 않는 데이터코드 입니다 : " + dataCode);
        }
		return dataCode;
	}

	@Override
	public String getName() {
		return "EquipCondition";
	}

}

/*
 * Base for quest requirements. Each subclass supplies a required count, a clear test on a player's
 * count, a display string and a type name.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

public abstract class Condition {
    protected String id;
    protected String name;

    public abstract boolean isClear(final int playerCount);

    public abstract int getCount();

	public abstract String getString();
	
	public abstract String getName();

    public String getId() {
        return id;
    }
}

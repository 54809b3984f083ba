/*
 * Read-only x, y, z coordinate holder; the class never assigns its fields, so they start at 0.0.
 */
package com.hj.rpgsharp.rpg.plugins.area.objects;

public class AreaPosition {
    private double x;
    private double y;
    private double z;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}

/*
 * Holds an immutable pairing of a screen side, left or right, with a vertical percentage. The
 * constructor stores both as given, without range checks.
 */
package com.zenvitec.buzzad.benefit.pop.popicon;

public class SidePositionInternal {
    private final Side side;
    private final float verticalPercentage;

    public enum Side {
        LEFT,
        RIGHT
    }

    public SidePositionInternal(Side side, float verticalPercentage) {
        this.side = side;
        this.verticalPercentage = verticalPercentage;
    }

    public Side getSide() {
        return side;
    }

    public float getVerticalPercentage() {
        return verticalPercentage;
    }

    @Override
    public String toString() {
        // Calls side.name(), so a null side makes this throw NullPointerException.
        return "side = " + side.name() + ", verticalPercentage = " + verticalPercentage;
    }
}

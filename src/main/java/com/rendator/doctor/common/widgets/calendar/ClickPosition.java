/*
 * Mutable x and y of a single tap; each setter returns this so a position can be built in one
 * chained expression.
 */
package com.rendator.doctor.common.widgets.calendar;

public class ClickPosition {
    private float x;

    public float getX() {
        return x;
    }

    public ClickPosition setX(float x) {
        this.x = x;
        return this;
    }

    public float getY() {
        return y;
    }

    public ClickPosition setY(float y) {
        this.y = y;
        return this;
    }

    private float y;

}

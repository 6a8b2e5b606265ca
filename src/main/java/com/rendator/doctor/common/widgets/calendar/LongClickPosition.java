package com.rendator.doctor.common.widgets.calendar;

/**
 * Mutable x and y of a long press; setters return this for chaining.
 */
public class LongClickPosition {

    public float getX() {
        return x;
    }

    public LongClickPosition setX(float x) {
        this.x = x;
        return this;
    }

    public float getY() {
        return y;
    }

    public LongClickPosition setY(float y) {
        this.y = y;
        return this;
    }

    private float x;
    private float y;
}

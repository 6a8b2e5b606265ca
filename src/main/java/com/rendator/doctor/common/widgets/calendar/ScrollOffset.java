package com.rendator.doctor.common.widgets.calendar;

/**
 * A single scroll delta, with a chaining setter.
 */
public class ScrollOffset {
    private float offset;

    public float getOffset() {
        return offset;
    }

    public ScrollOffset setOffset(float offset) {
        this.offset = offset;
        return this;
    }
}

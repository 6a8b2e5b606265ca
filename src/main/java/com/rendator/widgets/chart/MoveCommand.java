/*
 * Mutable message for the paint loop that carries an axis and a pixel delta; its chained setters
 * return the same instance. A NaN value asks PaintLoop to ease that axis back to a zero offset.
 * PaintLoop unboxes the value, so it must be set before the command is queued.
 */
package com.rendator.widgets.chart;

class MoveCommand {


    private MoveDirection type;

    private Float value;

    final AbstractChartView owner;

    MoveCommand(AbstractChartView owner) {
        this.owner = owner;
    }

    public MoveCommand setType(MoveDirection type) {
        this.type = type;
        return this;
    }

    public MoveCommand setValue(Float value) {
        this.value = value;
        return this;
    }

    public MoveDirection getType() {
        return type;
    }

    public Float getValue() {
        return value;
    }
}

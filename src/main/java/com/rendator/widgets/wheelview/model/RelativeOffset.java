package com.rendator.widgets.wheelview.model;

/**
 * The pair of relative times picked on a plan template date picker: the start offset and the
 * end offset, each an amount with its unit.
 */
public class RelativeOffset {

    public final int startAmount;
    public final String startUnit;
    public final int endAmount;
    public final String endUnit;

    public RelativeOffset(int startAmount, String startUnit, int endAmount, String endUnit) {
        this.startAmount = startAmount;
        this.startUnit = startUnit;
        this.endAmount = endAmount;
        this.endUnit = endUnit;
    }
}

/*
 * Immutable amount and unit whose text form is prefixed with "加减", so 5 and "天" read as "加减5天";
 * FollowUpPlanTemplateDatePicker fills a list with these.
 */
package com.rendator.widgets.wheelview.model;

public class SignedOffset {

    private int amount;
    private String unit;

    public SignedOffset(int amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }

    public int getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String describe() {
        return "加减" + amount + unit;
    }

    @Override
    public String toString() {
        return this.describe();
    }

}

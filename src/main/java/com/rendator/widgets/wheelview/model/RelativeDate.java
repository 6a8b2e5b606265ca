/*
 * Holds an amount and a unit, read as an offset from now. Ordering adds each offset to a fresh
 * Calendar, using the field that DateUtil.getUnitCode gives for its unit, and compares the two
 * instants; compareTo and compareWith share that path. equals matches amount and unit exactly,
 * which lets a list find an entry by value.
 */
package com.rendator.widgets.wheelview.model;

import com.rendator.widgets.util.DateUtil;

import java.util.Calendar;

public class RelativeDate implements Comparable {

    private int amount;
    private String unit;

    public RelativeDate(int amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }

    /**
     * 比较两个相对当前时间的偏移的先后。第二个偏移的数值为0或没有单位时返回-1。
     * 
     * @param amount1
     *            第一个偏移的数值，单位由unit1确定
     * @param unit1
     * @param amount2
     *            第二个偏移的数值，单位由unit2确定
     * @param unit2
     * @return 比较结果
     */
    private int compareRelative(int amount1, String unit1, int amount2, String unit2) {
        if (amount2 == 0 || unit2 == null) {
            return -1;
        }
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.add(DateUtil.getUnitCode(unit1), amount1);
        calendar2.add(DateUtil.getUnitCode(unit2), amount2);
        return calendar1.compareTo(calendar2);
    }

    public int getAmount() {
        return amount;
    }

    public int compareWith(RelativeDate other) {
        return compareRelative(amount, unit, other.amount, other.unit);
    }

    public String getUnit() {
        return unit;
    }

    public String describe() {
        // An amount of 3 with unit "月" gives "3月"; toString returns the same text.
        return amount + unit;
    }

    @Override
    public int compareTo(Object another) {
        // The argument must be a RelativeDate; anything else fails the cast with
        // ClassCastException.
        return compareWith((RelativeDate) another);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RelativeDate) {
            RelativeDate other = (RelativeDate) o;
            // FollowUpPlanTemplateDatePicker.setSelection relies on this through indexOf, building
            // a new RelativeDate to find the matching entry.
            if (amount == other.amount && unit.equals(other.unit)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return this.describe();
    }
}

/*
 * Count picker whose left wheel offers 1 to 6 and whose right wheel offers a single unit. initData
 * fills numValues with the same values as doubles, so index i means minValue + i in both numValues
 * and the NumericRangeAdapter. It also sets the default selection to the first entry of each list,
 * and initItems pushes the selection onto the wheels.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.rendator.widgets.wheelview.adapter.NumericRangeAdapter;

/**
 * 次数的选择器，左侧为次数，右侧为单位。
 * <p>
 */
public class DirectionTimePicker extends DecimalWheelPicker {
    /** 左侧滚轮默认的最小值 */
    private final int minValue = 1;
    /** 左侧滚轮默认的最大值 */
    private final int maxValue = 6;

    public DirectionTimePicker(Context context) {
        super(context);
    }

    public DirectionTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectionTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initData() {
        for (int i = minValue; i <= maxValue; i++) {
            numValues.add((double) i);
        }
        unitValues.add("次");
        selection.setNumber(numValues.get(0));
        selection.setUnit(unitValues.get(0));
    }

    @Override
    protected void initAdapters() {
        // "%02d" shows 1 as "01"; the adapter reuses minValue and maxValue, so it has the same
        // item count as numValues.
        NumericRangeAdapter numAdapter = new NumericRangeAdapter(minValue, maxValue, "%02d");
        DecimalUnitAdapter unitAdapter = new DecimalUnitAdapter(this);
        numWheel.setAdapter(numAdapter);
        unitWheel.setAdapter(unitAdapter);
    }

    @Override
    protected void initItems() {
        setNumValue(selection.getNumber());
        setUnitValue(selection.getUnit());
    }

}

/*
 * Dose picker with amounts 1 to 20 on the left and six units on the right. numValues holds the
 * same amounts as doubles and matches the NumericRangeAdapter index for index, so index 19 is 20.0
 * in the list and "20" on the wheel. initItems applies the stored selection to both wheels.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.rendator.widgets.wheelview.adapter.NumericRangeAdapter;

/**
 * 每次给药剂量的选择器
 * 
 */
public class EveryTimeDosagePicker extends DecimalWheelPicker {
    /** 左侧滚轮默认的最小值 */
    private final int minValue = 1;
    /** 左侧滚轮默认的最大值 */
    private final int maxValue = 20;

    public EveryTimeDosagePicker(Context context) {
        super(context);
    }

    public EveryTimeDosagePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EveryTimeDosagePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initData() {
        for (int i = minValue; i <= maxValue; i++) {
            numValues.add((double) i);
        }
        unitValues.add("粒");
        unitValues.add("片");
        unitValues.add("袋");
        unitValues.add("瓶");
        unitValues.add("丸");
        unitValues.add("副");
        selection.setNumber(numValues.get(0));
        // The default unit is the second entry, not the first, while the amount defaults to the
        // first value, 1.0.
        selection.setUnit(unitValues.get(1));
    }

    @Override
    protected void initAdapters() {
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

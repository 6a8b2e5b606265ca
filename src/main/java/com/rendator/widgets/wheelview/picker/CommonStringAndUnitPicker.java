/*
 * Two-wheel picker whose left and right items are arbitrary strings from the caller. initData adds
 * nothing, so the wheels stay empty until setLeftList and setRightList fill numValues and
 * unitValues. initItems applies the selection's first and second strings to the two wheels.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 左右两侧均由字符串列表组成的选择器。
 */
public class CommonStringAndUnitPicker extends DualWheelPicker {



    public CommonStringAndUnitPicker(Context context) {
        super(context);
    }

    public CommonStringAndUnitPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonStringAndUnitPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initItems() {
        setNumValue(selection.getFirst());
        setUnitValue(selection.getSecond());
    }

    public void setLeftList(List<String> values) {
        // The list is refilled in place rather than replaced, and the wheel returns to item 0 so
        // its position stays inside the new list.
        numValues.clear();
        numValues.addAll(values);
        // 重置该滚轮为第一项
        numWheel.setCurrentItem(0);
    }

    public void setRightList(List<String> values) {
        unitValues.clear();
        unitValues.addAll(values);
        unitWheel.setCurrentItem(0);
    }

}

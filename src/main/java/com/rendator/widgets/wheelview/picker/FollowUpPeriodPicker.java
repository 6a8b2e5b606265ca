/*
 * Interval picker whose number wheel range depends on the chosen unit. setRange updates numValues
 * and the DoubleRangeAdapter together, so both describe the same range. setUnitValue goes through
 * onUnitChanged, so picking a unit swaps both the range and the decimal pattern. currentModel
 * follows the selection through the overridden setters, and selectValue converts it into a unit to
 * pick the nearest item. setPreviousModel and setNextModel trim unitValues to units at or above,
 * or at or below, a neighbouring step's unit, then reset the selection.
 */
package com.rendator.widgets.wheelview.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.adapter.DoubleRangeAdapter;
import com.rendator.widgets.wheelview.adapter.WheelAdapter;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.util.Collections;

/**
 * 复诊周期的选择器，左侧为多长时间，右侧为时间的单位。各时间单位之间的逻辑关系：<br>
 * 天：1-365，步长1。<br>
 * 周：1-365，步长1。<br>
 * 月：0.5-120，步长0.5，小数点后一位。<br>
 * 年：1-20，步长0.25，小数点后两位(1,1.25,1.5,1.75,2,...,20)。
 */
public class FollowUpPeriodPicker extends DecimalWheelPicker {

    /** 选择器的时间单位 */
    private static final String[] UNITS = new String[] {
            "年",
            "月",
            "周",
            "天"
    };

    // 天范围上下限及步长
    private final double dayMin = 1d;
    private final double dayMax = 365d;
    private final double dayStep = 1d;
    // 周范围上下限及步长
    private final double weekMin = 1d;
    private final double weekMax = 365d;
    private final double weekStep = 1d;
    // 月范围上下限及步长
    private final double monthMin = 0.5d;
    private final double monthMax = 120d;
    private final double monthStep = 0.5d;
    // 年范围上下限及步长
    private final double yearMin = 1d;
    private final double yearMax = 20d;
    private final double yearStep = 0.25d;

    /**
     * Despite the day name, this adapter serves every unit: setRange and the use*Range methods
     * retarget this one instance.
     */
    private DoubleRangeAdapter dayAdapter;

    private WheelAdapter unitAdapter;

    /**
     * Kept equal to the selection by the overridden setNumValue and setUnitValue; selectValue
     * reads it to convert into another unit.
     */
    private NumericValue currentModel = new NumericValue();
    /*
     * 前一个步骤选择的时间及单位
     */
    private NumericValue previousModel;
    /*
     * 后一个步骤选择的时间及单位
     */
    private NumericValue nextModel;

    public FollowUpPeriodPicker(Context context) {
        super(context);
    }

    public FollowUpPeriodPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowUpPeriodPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重新设置滚动的范围，清除原有的滚动项，刷新滚动项为指定范围。
     */
    private void setRange(double min, double max, double step) {
        numValues.clear();
        // Built by repeated addition. Steps of 1, 0.5 and 0.25 are exact in binary, so 1 to 20 by
        // 0.25 yields 77 values, matching the adapter's count, and 0.5 to 120 by 0.5 yields 240.
        for (double i = min; i <= max; i += step) {
            numValues.add(i);
        }
        // The null check lets setRange run while dayAdapter has not yet been created.
        if (dayAdapter != null) {
            dayAdapter.setRange(min, max, step);
        }
    }

    /**
     * 将当前时间换算为指定单位后，选中最接近的滚轮项。
     */
    void selectValue(String unit) {
        Double dayCount = DateUtil.convertToUnit(currentModel, unit);
        // binarySearch needs numValues to be ascending, which setRange ensures with its positive
        // steps; a miss returns -(insertion point) - 1.
        int index = Collections.binarySearch(numValues, dayCount);
        // A value below the first item or above the last maps to that item; one between two items
        // maps to the nearer.
        if (index < 0) {
            int insert = -index - 1;
            if (insert == 0) {
                index = 0;
            } else if (insert >= numValues.size()) {
                index = numValues.size() - 1;
            } else {
                // Ties pick the lower item. In the month range, 1.2 gives insert 2, and since 1.2
                // - 1.0 = 0.2 <= 1.5 - 1.2, index 1 (value 1.0) is selected.
                index = (dayCount - numValues.get(insert - 1) <= numValues.get(insert) - dayCount)
                        ? insert - 1 : insert;
            }
        }
        numWheel.setCurrentItem(index);
    }

    final void onUnitChanged(String newUnit) {
        // A unit outside UNITS leaves the range and pattern as they were.
        if (UNITS[0].equals(newUnit)) {
            // 年
            useYearRange();
        } else if (UNITS[1].equals(newUnit)) {
            // 月
            useMonthRange();
        } else if (UNITS[2].equals(newUnit)) {
            // 周
            useWeekRange();
        } else if (UNITS[3].equals(newUnit)) {
            // 天
            useDayRange();
        }
    }

    /**
     * 用当前选中的时间及单位同步当前模型
     */
    final void syncCurrentModel() {
        currentModel.setUnit(selection.getUnit());
        currentModel.setNumber(selection.getNumber());
    }

    private void useYearRange() {
        // The pattern only applies to values with a fraction: 1.25 shows as "1.25" and 1.5 as
        // "1.50", while whole years show with no decimals.
        dayAdapter.setPattern("%.2f");
        setRange(yearMin, yearMax, yearStep);
    }

    private void useMonthRange() {
        // 0.5 shows as "0.5", while whole months such as 2.0 show as "2".
        dayAdapter.setPattern("%.1f");
        setRange(monthMin, monthMax, monthStep);
    }

    private void useWeekRange() {
        // Week and day values are all whole, so DoubleRangeAdapter formats them with wholePattern
        // and never reaches this one.
        dayAdapter.setPattern("%.0f");
        setRange(weekMin, weekMax, weekStep);
    }

    private void useDayRange() {
        dayAdapter.setPattern("%.0f");
        setRange(dayMin, dayMax, dayStep);
    }

    private void resetSelection() {
        // The unit goes first because setUnitValue rebuilds numValues for that unit, so
        // numValues.get(0) then reads the first value of the new range.
        setUnitValue(unitValues.get(0));
        setNumValue(numValues.get(0));
    }

    private void removeBeforeUnits() {
        // unitValues runs from day to year, the reverse of UNITS. The day entry is never matched
        // here. A match at UNITS index i removes size - 1 - i entries from the front: with all
        // four units and a previous unit of month, two removals leave month and year.
        for (int i = 0; i < UNITS.length - 1; i++) {
            if (UNITS[i].equals(this.previousModel.getUnit())) {
                for (int j = unitValues.size() - 1; j > i; j--) {
                    unitValues.remove(0);
                }
            }
        }
    }

    private void removeAfterUnits() {
        int size = unitValues.size();
        for (int i = size - 1; i >= 0; i--) {
            // Everything after the next step's unit is removed, keeping that unit and the smaller
            // ones: a next unit of week leaves day and week, and no match removes nothing.
            if (unitValues.get(i).equals(nextModel.getUnit())) {
                int j = i + 1;
                while (j <= unitValues.size() - 1) {
                    unitValues.remove(j);
                    size--;
                }
            }
        }
    }

    @Override
    protected void bindWheelListeners() {
        numWheel.addChangedListener(new FollowUpPeriodListener(this));
        unitWheel.addChangedListener(new FollowUpPeriodUnitListener(this));
    }

    @Override
    protected void initData() {
        setRange(dayMin, dayMax, dayStep);

        // Added smallest first, the reverse of UNITS, so the first entry and default unit is day.
        unitValues.add(UNITS[3]);
        unitValues.add(UNITS[2]);
        unitValues.add(UNITS[1]);
        unitValues.add(UNITS[0]);

        selection.setNumber(numValues.get(0));
        selection.setUnit(unitValues.get(0));

        // Starts an empty model; syncCurrentModel fills it from the selection.
        currentModel = new NumericValue();
    }

    @Override
    protected void initAdapters() {
        // Starts on the day range; a unit change replaces its "%.2f" pattern when it selects a
        // range.
        dayAdapter = new DoubleRangeAdapter(dayMin, dayMax, dayStep, "%.2f");
        unitAdapter = new DecimalUnitAdapter(this);

        numWheel.setAdapter(dayAdapter);
        unitWheel.setAdapter(unitAdapter);
    }

    @Override
    protected void initItems() {
        // A part the selection lacks is taken from the wheel's current position before both parts
        // are applied.
        if (selection.getNumber() == null) {
            selection.setNumber(numValues.get(numWheel.getCurrentItem()));
        }
        setNumValue(selection.getNumber());
        if (selection.getUnit() == null) {
            selection.setUnit(unitValues.get(unitWheel.getCurrentItem()));
        }
        // The unit is applied after the number, and applying it rebuilds numValues and the adapter
        // range for that unit.
        setUnitValue(selection.getUnit());
        syncCurrentModel();
    }

    /**
     * 设置后一个步骤选择的时间，当前选择器将移除比其单位更大的单位，并重置选中项。
     * 
     * @param nextModel
     */
    public void setNextModel(NumericValue nextModel) {
        // A null model is ignored, leaving the units and the selection as they were.
        if (nextModel == null) {
            return;
        }
        this.nextModel = nextModel;
        removeAfterUnits();
        resetSelection();
    }

    @Override
    public void setNumValue(Double numValue) {
        super.setNumValue(numValue);
        // Every number set through this method is mirrored into both currentModel and selection.
        this.currentModel.setNumber(numValue);
        this.selection.setNumber(numValue);
    }

    /**
     * 设置前一个步骤选择的时间，当前选择器将移除比其单位更小的单位，并重置选中项。
     * 
     * @param previousModel
     */

    public void setPreviousModel(NumericValue previousModel) {
        if (previousModel == null) {
            return;
        }
        this.previousModel = previousModel;
        removeBeforeUnits();
        resetSelection();
    }

    @Override
    public void setUnitValue(String unit) {
        super.setUnitValue(unit);
        this.currentModel.setUnit(unit);
        // Switching the range here means every path that sets a unit, including resetSelection and
        // initItems, also refreshes numValues.
        this.onUnitChanged(unit);
        this.selection.setUnit(unit);
    }

}
